package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.dialog.OverlayPermissionDialog;
import com.telvivik.xchxfz.event.RequestOverlayEvent;
import com.telvivik.xchxfz.event.SkinChangeEvent;
import com.telvivik.xchxfz.event.TimerCountDownClickAdEvent;
import com.telvivik.xchxfz.fragment.ClockFragment;
import com.telvivik.xchxfz.fragment.HomeFragment;
import com.telvivik.xchxfz.fragment.MineFragment;
import com.telvivik.xchxfz.fragment.WatchFragment;
import com.telvivik.xchxfz.utils.PermissionUtils;
import com.telvivik.xchxfz.widget.NoScrollViewPager;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.adapter.ViewPagerAdapter;
import com.leon.base.base.BaseHomeActivity;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.event.MarketCommentEvent;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：四个页签（首页翻页钟、时钟、表盘、我的），页签只能点击切换。It also receives the events no
 * page handles itself. BaseHomeActivity registers this activity on EventBus, so the handlers below
 * run while it exists.
 */
public class MainActivity extends BaseHomeActivity {

    private NoScrollViewPager view_pager;
    private TextView[] tabs;

    private ClockFragment clockFragment;
    private WatchFragment watchFragment;
    private MineFragment mineFragment;

    private PermissionDialog permissionDialog;
    private OverlayPermissionDialog overlayPermissionDialog;
    /** The overlay permission now asked for is the watch menu's (the clock page asks on its own). */
    private boolean watchAskedOverlay;

    /**
     * Counts the tab switches for the tab-change interstitial (ad place 4), shown on every Nth
     * switch, where N is a stored setting.
     */
    private int changeCount;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDialogs() {
        permissionDialog = new PermissionDialog(this);
        // Same pair as ClockFragment: both buttons close the permission explanation, confirm goes
        // on to the system screen.
        overlayPermissionDialog = new OverlayPermissionDialog(this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                watchAskedOverlay = true;
                SPUtils.getInstance(MainActivity.this).setPermissionToBack(true);
                PermissionUtils.getInstance().requestOverlayPermission(MainActivity.this);
            }
        });
    }

    @Override
    protected void initViews() {
        view_pager = findViewById(R.id.view_pager);
        tabs = new TextView[]{findViewById(R.id.tab_home_tv), findViewById(R.id.tab_clock_page_tv),
                findViewById(R.id.tab_watch_tv), findViewById(R.id.tab_mine_tv)};

        clockFragment = new ClockFragment();
        watchFragment = new WatchFragment();
        mineFragment = new MineFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(clockFragment);
        fragmentList.add(watchFragment);
        fragmentList.add(mineFragment);

        view_pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Keeps all four pages alive, so no page is rebuilt (and none registers twice on EventBus).
        view_pager.setOffscreenPageLimit(fragmentList.size() - 1);

        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> {
                tabChange(index);
                changeTabAd();
            });
        }
        tabChange(0);

        setAdLayout(findViewById(R.id.ad_layout));
    }

    private void tabChange(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.white : R.color.grey_A6A6A6));
        }
        view_pager.setCurrentItem(index);
        // The watch face shows in landscape while it is in front, as the other watch screens do;
        // the manifest keeps the home from being rebuilt on the turn.
        setRequestedOrientation(index == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Shows the tab-change interstitial on every Nth counted switch, as HomeNewActivity does for
     * its pages; the switch itself has already happened, whatever the ad does.
     */
    private void changeTabAd() {
        if (SPUtils.getInstance(this).getTabChangeAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()
                && ++changeCount % SPUtils.getInstance(this).getTabChangeAdCount() == 0) {
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getTabChangeAdId());
        }
    }

    /**
     * Called by MineFragment once a market comment has removed the ads.
     */
    public void hideSceneAd() {
        mineFragment.hideAd();
    }

    /**
     * The watch menu asks for the overlay permission; asked the same way as ClockFragment does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOverlayEvent(RequestOverlayEvent event) {
        permissionDialog.show();
        permissionDialog.setPermission("悬浮窗权限", "展示悬浮钟功能");
        overlayPermissionDialog.show();
        overlayPermissionDialog.setTitle("是否同意申请悬浮窗权限？");
    }

    /**
     * The watch menu wants the countdown (1) or the stopwatch (2) with the click ad first; the
     * screen opens when the ad closes or fails, or at once when ads are shielded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timerCountDownClickAdEvent(TimerCountDownClickAdEvent event) {
        final Class screen = event.getType() == 1 ? CountDownActivity.class : TimerActivity.class;
        if (SPUtils.getInstance(this).getTimerOrCountDownClickAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getTimerOrCountDownClickAdId(), new OnAdChaPingListener() {
                @Override
                public void onClose() {
                    startActivity(screen);
                }

                @Override
                public void onError() {
                    startActivity(screen);
                }
            });
        } else {
            startActivity(screen);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinChangeEvent(SkinChangeEvent event) {
        watchFragment.change();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent event) {
        startActivity(MarketCommentActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay request is started from this activity, so its result arrives here and not
        // in the page that asked: the watch menu (asked through this activity) or the clock page.
        if (requestCode == PermissionUtils.OVERLAY_REQUEST_CODE && watchAskedOverlay) {
            watchAskedOverlay = false;
            SPUtils.getInstance(this).setPermissionToBack(false);
            watchFragment.overlayResult();
        } else if (requestCode == PermissionUtils.OVERLAY_REQUEST_CODE) {
            clockFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
