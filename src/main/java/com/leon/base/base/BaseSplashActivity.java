/*
 * Base splash screen that runs startup as a chain of EventBus handlers, logged as steps 1 to 8.
 * splashInit starts OAID init and the app-interface request. Later handlers call AppUtils.init,
 * shuangDianVpn, the scene and expiry requests, adConfig, Gromore init, the main and second splash
 * ads, and the guide config. Each handler is guarded by its own boolean, so a repeated event is
 * ignored. Every path ends either in the subclass's goHome or in opening GuideActivity. The
 * SPUtils splash-finish flag stays false from onCreate until onDestroy.
 */
package com.leon.base.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.leon.base.activity.GuideActivity;
import com.leon.base.ad.AdKaiPingSecondUtils;
import com.leon.base.ad.AdKaiPingUtils;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.event.GuideEvent;
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashOaidEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.listener.OnAdKaiPingSecondListener;
import com.leon.base.listener.OnDownLoadGuideImagesListener;
import com.leon.base.model.Guide;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.DownLoadUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSplashActivity extends BaseActivity {

    private final String TAG = "splash_aty";
    /**
     * Kept from splashInit only so splashAdConfigEvent can pass them to initGromore later.
     */
    private Application app;
    private FrameLayout ad_layout;
    private String appName;

    /**
     * One-shot guards: each handler sets its flag on the first event and skips later ones, so a
     * duplicate event cannot restart a step or show a second ad.
     */
    private boolean isAppInterface = false;
    private boolean isOaid = false;
    private boolean isVpn = false;
    private boolean isAdConfig = false;
    private boolean isGromore = false;
    private boolean isAdClose = false;
    private List<Guide> guideList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        BaseApp.app.registerNetworkReceiver();//注册网络监听广播

        // False for the splash's lifetime; onDestroy sets it back to true when the activity goes
        // away, including after the guide path calls finish.
        SPUtils.getInstance(this).setSplashFinish(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        SPUtils.getInstance(this).setSplashFinish(true);

        ShieldUtils.getInstance().stopScreenShotDetect();
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
    }

    /**
     * Subclasses call this after super.onCreate, so this activity is already registered with
     * EventBus when results come back as events. It stores what later handlers need, then starts
     * OAID init and the app-interface request.
     */
    protected void splashInit(Application app, FrameLayout ad_layout, String appName) {
        this.app = app;
        this.ad_layout = ad_layout;
        this.appName = appName;

        BaseApp.app.initOAID();
        HttpUtils.getInstance().appInterface(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAppInterfaceEvent(SplashAppInterfaceEvent event) {//拉取应用信息
        if (!isAppInterface) {
            isAppInterface = true;
            Log.e(TAG,"***************************** 1.SplashAppInterfaceEvent *****************************");
            AppUtils.getInstance().init(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashOaidEvent(SplashOaidEvent event) {//oaid调起
        if (!isOaid) {
            isOaid = true;
            // Runs equipmentShield with 2 only when getDetectRecord is true; the chain continues
            // to shuangDianVpn either way.
            if (ShieldUtils.getInstance().getDetectRecord()) ShieldUtils.getInstance().equipmentShield(this, 2);
            Log.e(TAG,"***************************** 2.SplashOaidEvent *****************************");
            AppUtils.getInstance().shuangDianVpn(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashVpnEvent(SplashVpnEvent event) {//双点vpn
        if (!isVpn) {
            isVpn = true;

            // These three requests are started without waiting for their results; the chain
            // continues through adConfig and the SplashAdConfigEvent handler.
            HttpUtils.getInstance().sceneConfig(this);
            HttpUtils.getInstance().scenePraise(this);
            HttpUtils.getInstance().expireStatus(this);

            Log.e(TAG,"***************************** 3.SplashVpnEvent *****************************");
            AppUtils.getInstance().adConfig(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdConfigEvent(SplashAdConfigEvent event) {//拉去当前应用的广告配置信息
        if (!isAdConfig) {
            isAdConfig = true;
            Log.e(TAG,"***************************** 4.SplashAdConfigEvent ***************************** adSDKInit " + SPUtils.getInstance(this).getAdSDKInit() + " , gromoreAppId is empty "+TextUtils.isEmpty(SPUtils.getInstance(this).getGromoreAppId()));
            Log.d(TAG, "当前渠道 " + Utils.getInstance().getChannelName(this) + " , 是否初始化穿山甲SDK " + SPUtils.getInstance(this).getAdSDKInit());
            // With ad SDK init switched off, the splash skips every ad and the guide and goes
            // home. Otherwise Gromore init runs, and its completion arrives as GromoreInitEvent.
            if (SPUtils.getInstance(this).getAdSDKInit()) {
                BaseApp.app.initGromore(app, appName);
            } else {
                Log.e(TAG,"----> goHome");
                goHome();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gromoreInitEvent(GromoreInitEvent event) {//穿山甲初始化
        if (!isGromore) {
            isGromore = true;
            // isInitSuccess is only logged; the ad decisions below proceed even when init reports
            // failure.
            Log.e(TAG, "***************************** 5.GromoreInitEvent *****************************" + event.isInitSuccess());
            // With the splash switch on and the shield off, the main splash ad is shown and the
            // flow continues in splashAdCloseEvent. Otherwise the second ad is tried: if its
            // switch is on and the shield is off it is shown and its close goes to pageJump;
            // failing that, goHome runs.
            if (SPUtils.getInstance(this).getSplashAdShow()) {
                if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                    Log.d(TAG,"开屏广告");
                    AdKaiPingUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSplashAdId(), ad_layout);
                } else {
                    if (SPUtils.getInstance(this).getSplashSecondAdShow()) {//二开
                        if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                            Log.e(TAG,"***************************** 7.AdKaiPingSecond ***************************** 1 ");
                            AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                                @Override
                                public void onAdClose() {
                                    pageJump();
                                }
                            }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(), ad_layout);
                        } else {
                            goHome();
                        }
                    } else {
                        goHome();
                    }
                }
            } else {//判断是否展示二开
                // Same second-ad path as the branch above: closing the ad leads to pageJump, which
                // may open the guide.
                if (SPUtils.getInstance(this).getSplashSecondAdShow()) {
                    if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                        Log.e(TAG,"***************************** 7.AdKaiPingSecond ***************************** 1 ");
                        AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                            @Override
                            public void onAdClose() {
                                pageJump();
                            }
                        }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(), ad_layout);
                    } else {
                        goHome();
                    }
                } else {
                    goHome();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdCloseEvent(SplashAdCloseEvent event) {//开屏广告关闭
        if (!isAdClose) {
            isAdClose = true;
            // Dereferences ad_layout without a null check, so it relies on splashInit having
            // stored the container.
            ad_layout.removeAllViews();
            Log.e(TAG,"***************************** 6.SplashAdCloseEvent *****************************");
            if (SPUtils.getInstance(this).getSplashSecondAdShow()) {
                if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                    Log.e(TAG,"***************************** 7.AdKaiPingSecond ***************************** 2 ");
                    // After the main splash ad, the second ad's close goes straight to goHome
                    // rather than pageJump. So the guide is reached only when the main splash ad
                    // was skipped and the second ad was shown.
                    AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                        @Override
                        public void onAdClose() {
                            goHome();
                        }
                    }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(), ad_layout);
                } else {
                    goHome();
                }
            } else {
                goHome();
            }
        }
    }

    /**
     * Empty hook; subclasses override it to open their home screen. It is the common end of every
     * non-guide path.
     */
    protected void goHome() {}

    private void pageJump() {
        Log.e(TAG,"***************************** 8.pageJump *****************************");
        // If the guide has not been shown yet, requests the guide config and continues in
        // guideEvent; otherwise it goes home.
        if (!SPUtils.getInstance(this).getGuideIsShow()) {
            //引导页
            HttpUtils.getInstance().guideConfig(this);
        } else {
            goHome();
        }
    }

    //引导页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideEvent(GuideEvent event) {
        // Stored in a field because downloadGuide and its completion callback read it later.
        guideList = event.getList();
        Log.d(TAG,"引导页" + event.isSuccess());
        // Opens the guide only if it has not been shown, the request succeeded and the list is
        // non-empty; a null or empty list goes home.
        if (!SPUtils.getInstance(this).getGuideIsShow() && event.isSuccess()) {
            if (guideList != null && guideList.size() > 0) {
                downloadGuide();
            } else {
                goHome();
            }
        } else {
            goHome();
        }
    }

    private void downloadGuide() {
        DownLoadUtils.getInstance().downLoadGuideImages(guideList, this, new OnDownLoadGuideImagesListener() {
            @Override
            public void onDownloadGuideComplete() {
                // Posting to the main looper keeps startActivity and finish on the UI thread,
                // whatever thread the download callback uses.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BaseSplashActivity.this, GuideActivity.class);
                        // Passes the list as a JSON string under "guide_list". finish removes the
                        // splash so back does not return to it; goHome is not called on this path.
                        intent.putExtra("guide_list", GsonUtil.objectToString(guideList));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
