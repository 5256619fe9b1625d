/*
 * Home screen with three tabs: clock, timer and countdown. It also toggles a floating clock
 * service and opens a skin dialog fed with background and music lists. initViews starts both list
 * requests, and the results arrive later through the two @Subscribe handlers, which fill the
 * fields skinClick hands to the dialog. The floating clock's on/off state lives in WatchSPUtils,
 * so overlayClick and onActivityResult both read and write it. Each tab change repaints the three
 * tab labels, switches both page views and may show an interstitial ad after a configured number
 * of switches.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.dialog.OverlayPermissionDialog;
import com.telvivik.xchxfz.dialog.SkinDialog;
import com.telvivik.xchxfz.service.ClockService;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.PermissionUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.HomeBottomView;
import com.telvivik.xchxfz.widget.HomeTopView;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseHomeActivity;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.event.MusicResultEvent;
import com.leon.base.watch.model.Background;
import com.leon.base.watch.model.Music;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewActivity extends BaseHomeActivity {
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
    @BindView(R.id.skin_iv)
    ImageView skin_iv;
    @BindView(R.id.personal_iv)
    ImageView personal_iv;
    @BindView(R.id.overlay_tv)
    TextView overlay_tv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Built once in initDialogs, and released through onDestory in onDestroy.
     */
    private SkinDialog skinDialog;
    private OverlayPermissionDialog overlayPermissionDialog;
    private PermissionDialog permissionDialog;
    /**
     * Both lists stay null until the matching result event is delivered, so opening the skin
     * dialog before then passes null to setData.
     */
    private List<Background> backgroundList;
    private List<Music> musicList;

    /**
     * Counts tab switches only while the tab-change ad is enabled. It is never reset, so the ad
     * cadence runs across the whole life of the activity.
     */
    private int changeCount;

    @Override
    protected int getViewId() {
        return R.layout.activity_home_new;
    }

    @Override
    protected void initDialogs() {
        skinDialog = new SkinDialog(this);

        permissionDialog = new PermissionDialog(this);

        // Shown together with permissionDialog in overlayClick. Both buttons close
        // permissionDialog, and only confirm goes on to request the system overlay permission.
        overlayPermissionDialog = new OverlayPermissionDialog(this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();

                requestPermission();
            }
        });

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        setStatusBarFontColor(false);

        // Both views get the support fragment manager, so they can host fragments that changePage
        // later swaps by tab index.
        home_top_view.init(getSupportFragmentManager());
        home_bottom_view.init(getSupportFragmentManager());

        // Fire-and-forget requests whose results come back as BackgroundResultEvent and
        // MusicResultEvent. The music list is requested with argument 1.
        HttpUtils.getInstance().getBackgroundList(this);
        HttpUtils.getInstance().getMusicList(this, 1);

        setAdLayout(ad_layout);
    }

    @OnClick(R.id.personal_iv)
    public void personalClick() {
        startActivity(PersonalActivity.class);
    }

    @OnClick(R.id.overlay_tv)
    public void overlayClick() {
        // The persisted flag, not the service itself, decides which branch runs, so the flag must
        // be kept in step with every start and stop of ClockService.
        Log.d("home_new_aty","_________ overlayClick _________ windowOpen " + WatchSPUtils.getInstance().getWindowOpen());
        if (!WatchSPUtils.getInstance().getWindowOpen()) {
            Log.e("home_new_aty","hasOverlayPerimssion " + PermissionUtils.getInstance().hasOverlayPerimssion(this));
            // With permission, the service starts at once. Without it, the two dialogs ask first,
            // and the service is started later in onActivityResult.
            if (PermissionUtils.getInstance().hasOverlayPerimssion(this)) {
                Log.d("home_new_aty","弹出悬浮钟window");
                startService(new Intent(this, ClockService.class));
                WatchSPUtils.getInstance().setWindowOpen(true);
                overlay_tv.setText("关闭");
            } else {
                Log.d("home_new_aty","申请悬浮窗权限");
                permissionDialog.show();
                permissionDialog.setPermission("悬浮窗权限", "展示悬浮钟功能");

                overlayPermissionDialog.show();
                overlayPermissionDialog.setTitle("是否同意申请悬浮窗权限？");
            }
        } else {
            // Closing stops the service, clears the flag and restores the label to its idle text.
            stopService(new Intent(this, ClockService.class));
            WatchSPUtils.getInstance().setWindowOpen(false);
            overlay_tv.setText("悬浮");
        }
    }

    //换肤
    @OnClick(R.id.skin_iv)
    public void skinClick() {
        skinDialog.show();
        // Data is set after show, so the dialog receives whatever lists have arrived by this
        // moment.
        skinDialog.setData(backgroundList, musicList);
    }

    private void requestPermission() {
        // The flag is raised for the round trip to the system settings screen and lowered again in
        // onActivityResult when that request code returns.
        SPUtils.getInstance(this).setPermissionToBack(true);
        PermissionUtils.getInstance().requestOverlayPermission(this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code of the overlay permission request
        if (requestCode == PermissionUtils.OVERLAY_REQUEST_CODE) {
            SPUtils.getInstance(this).setPermissionToBack(false);

            // The user may come back without granting, so permission is checked again. Only on
            // success does the clock start and the label change.
            if (PermissionUtils.getInstance().hasOverlayPerimssion(this)) {
                startService(new Intent(this, ClockService.class));
                WatchSPUtils.getInstance().setWindowOpen(true);
                overlay_tv.setText("关闭");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundResultEvent(BackgroundResultEvent backgroundResultEvent) {
        // Replaces the list wholesale each time. It runs on the main thread, so it cannot race
        // with skinClick.
        backgroundList = backgroundResultEvent.getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicResultEvent(MusicResultEvent musicResultEvent) {
        musicList = musicResultEvent.getList();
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
     * All three tabs are first reset to the transparent white style, then the chosen one is
     * highlighted, so exactly one tab looks selected for index 0 to 2. Skin and overlay buttons
     * are shown only on the clock tab. Tapping the current tab again still runs everything,
     * including the ad counter.
     */
    private void tabChange(int index) {
        tab_clock_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        tab_clock_tv.setTextColor(getResources().getColor(R.color.white));

        tab_timer_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        tab_timer_tv.setTextColor(getResources().getColor(R.color.white));

        tab_countdown_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        tab_countdown_tv.setTextColor(getResources().getColor(R.color.white));

        switch (index) {
            case 0:
                skin_iv.setVisibility(View.VISIBLE);
                overlay_tv.setVisibility(View.VISIBLE);

                tab_clock_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                tab_clock_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
            case 1:
                skin_iv.setVisibility(View.GONE);
                overlay_tv.setVisibility(View.GONE);

                tab_timer_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                tab_timer_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
            case 2:
                skin_iv.setVisibility(View.GONE);
                overlay_tv.setVisibility(View.GONE);

                tab_countdown_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                tab_countdown_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
        }

        home_top_view.changePage(index);
        home_bottom_view.changePage(index);
        // With an ad count of 3, the ad shows on the 3rd, 6th, 9th switch and so on. A configured
        // count of 0 makes the modulo throw ArithmeticException.
        changeTabAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (skinDialog != null) {
            skinDialog.onDestory();
        }

        // Stops shared music playback when the home screen goes away, since the player is a
        // process-wide singleton.
        MusicPlayUtils.getInstance().destory();
    }

    private void changeTabAd() {
        if (SPUtils.getInstance(this).getChangeCountDownModelAdShow()) {
            changeCount++;
            if (changeCount % SPUtils.getInstance(this).getChangeCountDownModelAdCount() == 0) {
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getChangeCountDownModelAdId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from another screen, a user who is now VIP or has commented in the
        // market gets the open skin dialog refreshed in place.
        if (skinDialog.isShowing() && (SPUtils.getInstance(this).getVip() || SPUtils.getInstance(this).getMarketCommented())) {
            skinDialog.vipUpdate();
        }
    }

}
