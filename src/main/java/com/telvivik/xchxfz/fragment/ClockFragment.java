/*
 * Home clock screen with clock, timer and countdown tabs, plus a button that toggles a floating
 * clock run by ClockService. Tab clicks go through tabChange, which restyles the tabs, shows the
 * bottom menu and float button only on the clock tab, switches the top and bottom views' pages,
 * and may show an interstitial ad. The float button stops the service when the saved windowOpen
 * flag is set and starts it when overlay permission is granted. Otherwise it opens two permission
 * dialogs; confirming asks for the permission, and onActivityResult starts the service once the
 * permission is granted.
 */
package com.telvivik.xchxfz.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.dialog.OverlayPermissionDialog;
import com.telvivik.xchxfz.service.ClockService;
import com.telvivik.xchxfz.utils.PermissionUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.HomeBottomView;
import com.telvivik.xchxfz.widget.HomeTopView;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;

public class ClockFragment extends BaseFragment {

    @BindView(R.id.tab_clock_tv)
    TextView tab_clock_tv;
    @BindView(R.id.tab_timer_tv)
    TextView tab_timer_tv;
    @BindView(R.id.tab_countdown_tv)
    TextView tab_countdown_tv;
    @BindView(R.id.home_top_view)
    HomeTopView home_top_view;
    @BindView(R.id.home_bottom_view)
    HomeBottomView home_bottom_view;
    @BindView(R.id.overlay_tv)
    TextView overlay_tv;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottom_menu_layout;
    /**
     * Both dialogs are created in initDialogs and shown together when permission is missing.
     * permissionDialog names the permission and its purpose, and overlayPermissionDialog asks for
     * agreement.
     */
    private PermissionDialog permissionDialog;
    private OverlayPermissionDialog overlayPermissionDialog;
    /**
     * Counts tab changes, but is incremented only when the ad flag is on and ads are not shielded,
     * because the && in changeTabAd short-circuits.
     */
    private int changeCount;

    @Override
    protected int getViewId() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void initDialogs() {
        permissionDialog = new PermissionDialog(getContext());
        overlayPermissionDialog = new OverlayPermissionDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Dismisses before requesting, then leaves the app for the system permission
                // screen.
                permissionDialog.dismiss();
                requestPermission();
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        // Must run after bind, because the views are null until ButterKnife fills them.
        home_top_view.init(getChildFragmentManager());
        home_bottom_view.init(getChildFragmentManager());
    }

    @OnClick(R.id.tab_clock_tv)
    public void tabClockClick() {
        tabChange(0);
    }

    @OnClick(R.id.tab_timer_tv)
    public void tabTimerClick() {
        tabChange(1);
    }

    @OnClick(R.id.tab_countdown_tv)
    public void tabCountDownClick() {
        tabChange(2);
    }

    /**
     * Resets all three tab backgrounds first, then highlights the chosen one, so exactly one tab
     * looks selected. A position outside 0 to 2 leaves every tab plain but is still forwarded to
     * both views and still counts toward ads.
     */
    private void tabChange(int position) {
        tab_clock_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        tab_timer_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));
        tab_countdown_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_35363c));

        switch (position) {
            case 0:// 时钟
                bottom_menu_layout.setVisibility(View.VISIBLE);
                overlay_tv.setVisibility(View.VISIBLE);
                tab_clock_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
            case 1:// 计时
                bottom_menu_layout.setVisibility(View.GONE);
                overlay_tv.setVisibility(View.GONE);
                tab_timer_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
            case 2:// 倒计时
                bottom_menu_layout.setVisibility(View.GONE);
                overlay_tv.setVisibility(View.GONE);
                tab_countdown_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                break;
        }
        home_top_view.changePage(position);
        home_bottom_view.changePage(position);
        changeTabAd();
    }

    @OnClick(R.id.overlay_tv)
    public void overlayClick() {
        Log.d("home_new_aty", "_________ overlayClick _________ windowOpen " + WatchSPUtils.getInstance().getWindowOpen());
        // The stored flag, not a live check of the service, picks the branch, so every start and
        // stop below must update it.
        if (WatchSPUtils.getInstance().getWindowOpen()) {
            Intent intent = new Intent(getContext(), ClockService.class);
            getContext().stopService(intent);
            WatchSPUtils.getInstance().setWindowOpen(false);
            // The label flips along with the flag so that it names the next action.
            overlay_tv.setText("悬浮");
        } else {
            Log.e("home_new_aty", "hasOverlayPerimssion " + PermissionUtils.getInstance().hasOverlayPerimssion(getContext()));
            if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {// 打开悬浮窗
                Log.d("home_new_aty", "弹出悬浮钟window");
                Intent intent = new Intent(getContext(), ClockService.class);
                getContext().startService(intent);
                WatchSPUtils.getInstance().setWindowOpen(true);
                overlay_tv.setText("关闭");
            } else {
                Log.d("home_new_aty", "申请悬浮窗权限");
                permissionDialog.show();
                permissionDialog.setPermission("悬浮窗权限", "展示悬浮钟功能");
                overlayPermissionDialog.show();
                overlayPermissionDialog.setTitle("是否同意申请悬浮窗权限？");
            }
        }
    }

    private void requestPermission() {
        // Set before leaving for the system settings screen and cleared again in onActivityResult,
        // marking that the app went to the background for a permission.
        SPUtils.getInstance(getContext()).setPermissionToBack(true);
        PermissionUtils.getInstance().requestOverlayPermission(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user returns without granting the permission, nothing starts, and the flag and
        // label stay unchanged.
        if (requestCode == PermissionUtils.OVERLAY_REQUEST_CODE) {// 悬浮窗
            SPUtils.getInstance(getContext()).setPermissionToBack(false);
            if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
                Intent intent = new Intent(getContext(), ClockService.class);
                getContext().startService(intent);
                WatchSPUtils.getInstance().setWindowOpen(true);
                overlay_tv.setText("关闭");
            }
        }
    }

    private void changeTabAd() {
        // Shows an ad every Nth counted tab change. With a stored count of 3, counted changes 3, 6
        // and 9 show it. The count must be positive, because a zero divisor makes % throw
        // ArithmeticException.
        if (SPUtils.getInstance(getContext()).getChangeCountDownModelAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()
                && ++changeCount % SPUtils.getInstance(getContext()).getChangeCountDownModelAdCount() == 0)
            AdChaPingUtils.getInstance().showAD(getActivity(), SPUtils.getInstance(getContext()).getChangeCountDownModelAdId());
    }
}
