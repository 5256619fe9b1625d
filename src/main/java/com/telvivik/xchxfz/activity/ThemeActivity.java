/*
 * Theme picker showing HomeTheme items from ThemeUtils in a two-column grid; ThemeAdapter reports
 * taps through onThemeSelected. VIP users get the chosen theme at once. Everyone else sees
 * UnLockDialog, which offers buying VIP, watching a rewarded ad or closing. Applying a theme
 * stores that theme's own index in WatchSPUtils, posts ThemeChangeEvent and closes the screen.
 * selectedPosition and isBuyVip carry the choice through the dialog, the ad callback and the
 * return from VipActivity.
 */
package com.telvivik.xchxfz.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.ThemeAdapter;
import com.telvivik.xchxfz.dialog.UnLockDialog;
import com.telvivik.xchxfz.event.ThemeChangeEvent;
import com.telvivik.xchxfz.listener.OnThemeListener;
import com.telvivik.xchxfz.listener.OnUnLockListener;
import com.telvivik.xchxfz.model.HomeTheme;
import com.telvivik.xchxfz.utils.ThemeUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.ad.IncentiveAdUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.dialog.NoticeDialog;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeActivity extends BaseActivity implements OnThemeListener {

    //******************************组件*************************************************************************************

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    //******************************变量*************************************************************************************

    private ThemeAdapter adapter;
    private List<HomeTheme> list;
    /**
     * Adapter position of the last tap, not the theme index; themeSelected maps it through list.
     */
    private int selectedPosition;
    private UnLockDialog unLockDialog;
    private NoticeDialog noticeDialog;
    /**
     * True only after the user picked the VIP route; onResume uses it to apply the theme on return
     * from VipActivity.
     */
    private boolean isBuyVip;

    //******************************生命周期*********************************************************************************

    @Override
    protected int getViewId() {
        return R.layout.activity_theme;
    }

    @Override
    protected void initDialogs() {
        noticeDialog = new NoticeDialog(this);
        unLockDialog = new UnLockDialog(this, new OnUnLockListener() {
            @Override
            public void onVip() {
                isBuyVip = true;
                startActivity(VipActivity.class);
            }

            @Override
            public void onAd() {
                isBuyVip = false;
                // Rewarded ad shown with the unlock ad id read from SPUtils.
                IncentiveAdUtils.getInstance().incentiveAd(ThemeActivity.this, SPUtils.getInstance(ThemeActivity.this).getUnLockAdId(), new OnIncentiveAdListener() {
                    @Override
                    public void onIncentiveAdClose(boolean isAdClick) {
                        // The theme is unlocked only when isAdClick is true; otherwise a notice is
                        // shown and the selection is not applied.
                        if (isAdClick) {
                            themeSelected();
                        } else {
                            noticeDialog.show();
                            noticeDialog.setTitle(getResources().getString(R.string.unlock_ad_notice));
                        }
                    }
                });
            }

            @Override
            public void onClose() {
                // Closing the unlock dialog also closes the whole picker.
                isBuyVip = false;
                finish();
            }
        });


    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new ThemeAdapter(this, this);
        recycler_view.setAdapter(adapter);
        // The same list goes to the adapter, so a tapped position indexes the matching theme in
        // themeSelected.
        list = ThemeUtils.getInstance().getThemeList();
        adapter.setList(list);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
        // Example: a non-VIP user taps position 3 and chooses VIP, then comes back logged in as
        // VIP; this resume applies theme 3. If the purchase did not happen, nothing changes and
        // isBuyVip stays true for later resumes.
        if (isBuyVip && SPUtils.getInstance(this).getLoginSuccess() && SPUtils.getInstance(this).getVip()) {
            themeSelected();
        }
    }

    //******************************click监听**************************************************************************************

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @Override
    public void onThemeSelected(int position) {
        selectedPosition = position;
        // Non-VIP users must unlock through the dialog before the theme is applied.
        if (!SPUtils.getInstance(this).getVip()) {
            unLockDialog.show();
        } else {
            themeSelected();
        }
    }

    private void themeSelected() {
        // Stores the item's getIndex value, so list order and theme ids can differ.
        WatchSPUtils.getInstance().setThemeIndex(list.get(selectedPosition).getIndex());
        EventBus.getDefault().post(new ThemeChangeEvent());
        // Finishes right after posting, so subscribers react to the new theme while this screen
        // closes.
        finish();
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the detectors started in initViews that have stop calls.
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        ShieldUtils.getInstance().stopScreenShotDetect();

    }
}
