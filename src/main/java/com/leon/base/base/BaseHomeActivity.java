/*
 * Base home screen that, once created, listens for EventBus events, starts the ShieldUtils checks
 * and the market comment looper task, may show an AdChaPingUtils ad, and starts the
 * AdAppLooperUtils loop. Each ad path is gated by SPUtils switches and
 * ShieldUtils.getShieldCloseAd, and most paths also check the VIP and market-commented flags.
 * onResume removes ads whenever any of those three blocking conditions holds. The back key is
 * consumed and handled by exitAppAd. That method either shows an exit ad in the container passed
 * to setAdLayout and goes to the launcher when the ad closes, or goes to the launcher at once.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.leon.base.ad.AdAppLooperUtils;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdKaiPingExitAppUtils;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.listener.OnAdKaiPingExitAppListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHomeActivity extends BaseActivity {

    private final String TAG = "home_aty";
    private FrameLayout ad_layout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the two @Subscribe handlers below receive events
        // only while this activity exists.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        MarketCommentUtils.getInstance().marketCommentLooperTask(this);

        //插屏广告
        if (SPUtils.getInstance(this).getHomeFlashAdShow()) {
            if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                Log.e(TAG,"################### 1.Home 插屏广告 ###################");
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getHomeFlashAdId());
            }
        }

        AdAppLooperUtils.getInstance(this).appLooperAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关闭插屏
        if (SPUtils.getInstance(this).getVip() || SPUtils.getInstance(this).getMarketCommented() || ShieldUtils.getInstance().getShieldCloseAd()) {
            // ad_layout stays null until a subclass calls setAdLayout, so the removal is skipped
            // until then.
            if (ad_layout != null) {
                ad_layout.removeAllViews();
                ad_layout.setVisibility(View.GONE);
            }
            AdChaPingUtils.getInstance().destoryAd();
        }
        //双点
        AppUtils.getInstance().shuangDianVpn(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the screenshot and app-running-record detections started in onCreate are stopped
        // here; the other ShieldUtils calls have no matching stop.
        ShieldUtils.getInstance().stopScreenShotDetect();
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so showAD runs there whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediationForegroundCloseEvent(MediationForegroundCloseEvent event) {//后台开屏广告关闭后弹出插屏广告
        Log.e(TAG,"################### 2.Home 后台开屏广告关闭后弹出插屏广告 ###################");
        // All three gates must pass: the background-flash switch is on, the shield is not closing
        // ads, and the user is neither VIP nor market-commented.
        if (SPUtils.getInstance(this).getBackgroundFlashShow()) {
            if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                if (!SPUtils.getInstance(this).getVip() && !SPUtils.getInstance(this).getMarketCommented()) {
                    Log.d("back_ad", "HomeActivity 弹出后台开屏关闭广告");
                    AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediationForegroundAdUnShowEvent(MediationForegroundAdUnShowEvent event) {//后台开屏关闭的插屏广告
        Log.d("base_home_aty", "后台开屏关闭的插屏广告 ad_show " + SPUtils.getInstance(this).getBackgroundFlashShow() + " , is_vip " + SPUtils.getInstance(this).getVip());
        if (SPUtils.getInstance(this).getBackgroundFlashShow()) {
            if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                if (!SPUtils.getInstance(this).getVip() && !SPUtils.getInstance(this).getMarketCommented()) {
                    AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
                }
            }
        }
    }

    //退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of BACK is consumed. Returning true stops the default behavior, so
        // the activity is not finished and the user is sent to the launcher instead. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
               == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return false;
    }

    //home页面退出广告
    private void exitAppAd() {
        // Every failed gate ends in backToDesktop. Only when all pass (switch on, shield off,
        // layout set, not VIP or commented) is the exit ad shown, and leaving is then deferred to
        // onAdClose.
        if (SPUtils.getInstance(this).getExitAppAdShow()) {
            if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                if (ad_layout != null) {
                    if (!SPUtils.getInstance(this).getVip() && !SPUtils.getInstance(this).getMarketCommented()) {
                        Log.e(TAG,"################### 3.Home 退出app开屏广告 ###################");
                        // Leaving depends entirely on this listener: backToDesktop runs only when
                        // AdKaiPingExitAppUtils calls onAdClose.
                        AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                            @Override
                            public void onAdClose() {
                                backToDesktop();
                            }
                        }).showAd(this, SPUtils.getInstance(this).getExitAppAdId(), ad_layout);
                    } else {
                        backToDesktop();
                    }
                } else {
                    backToDesktop();
                }
            } else {
                backToDesktop();
            }
        } else {
            backToDesktop();
        }
    }

    private void backToDesktop() {
        // Clears the exit ad's views so they are not still attached when the app is brought back.
        if (ad_layout != null) ad_layout.removeAllViews();

        // ACTION_MAIN with CATEGORY_HOME opens the launcher in a new task. This activity is not
        // finished, so the app is only moved to the background.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Subclasses must call this to supply the ad container. Without it, onResume skips the cleanup
     * and exitAppAd goes straight to the launcher.
     */
    protected void setAdLayout(FrameLayout adLayout) {
        this.ad_layout = adLayout;
    }
}
