/*
 * Initialises the ad SDK through TTAdManagerHolder and, in the main process only, watches
 * foreground and background transitions to decide whether to open MediationForegroundActivity when
 * the user returns. onBecameBackground records the time and sets isBackground. onBecameForeground
 * compares the elapsed time with an interval from SPUtils and checks a chain of stored flags
 * before launching the activity on the main thread. If the ad is not shown but the user came back
 * from background with the blocking flags clear, a MediationForegroundAdUnShowEvent is posted
 * instead. Only these two callbacks write the shared fields.
 */
package com.leon.base.ad;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Gromore工具
 */
public class GromoreUtils {
    /**
     * Lazily created shared instance holding the foreground state below.
     */
    private static GromoreUtils utils;
    //后台时间
    private long appBackTime;
    /**
     * Starts false, so the first foreground after launch neither opens the ad nor posts the event.
     */
    private boolean isBackground;

    public static GromoreUtils getInstance() {
        if (utils == null) {
            synchronized (GromoreUtils.class) {
                utils = new GromoreUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化Gromore
     *
     * @param application Application
     */
    public void initGromore(Application application, String appName) {
        // SDK setup runs first; the status listener is registered right after it from the same
        // Application.
        TTAdManagerHolder.init(application, appName);
        initAppStatusListener(application);
    }

    /**
     * 初始化前后台状态监听
     *
     * @param app Application
     */
    public void initAppStatusListener(final Application app) {
        //仅在主进程中注册
        if (!TextUtils.equals(Utils.getInstance().getProcessName(app, android.os.Process.myPid()), app.getPackageName())) {
            return;
        }
        ForegroundCallbacks.init(app).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                // Set on every return to foreground, before and regardless of the ad decision.
                SPUtils.getInstance(app).setShowAppLooperAd(true);

                boolean isShowAd = false;
                boolean isTime;
                Date date = new Date();
                //广告时间间隔
                if (date.getTime() - appBackTime > SPUtils.getInstance(app).getBackgroundAdTime() * 1000) {
                    isTime = true;
                } else {
                    isTime = false;
                }
                Log.d("foreground_ad", "后台开屏广告间隔时间 " + SPUtils.getInstance(app).getBackgroundAdTime());
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPayBackground() " + !SPUtils.getInstance(app).getPayBackground());
                Log.e("foreground_ad", "SPUtils.getInstance(app).getSplashFinish() " + SPUtils.getInstance(app).getSplashFinish());
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPermissionToBack() " + !SPUtils.getInstance(app).getPermissionToBack());
                Log.e("foreground_ad", "SPUtils.getInstance(app).getBackgroundAdShow() " + SPUtils.getInstance(app).getBackgroundAdShow());
                Log.e("foreground_ad", "isBackground " + isBackground);
                Log.e("foreground_ad", "isTime " + isTime);
                // All twelve conditions must hold. These are stored flags for payment, splash,
                // permission, background-ad switch, market comment, SDK init, VIP and the shield
                // switch, plus isBackground and the time check.
                if (!SPUtils.getInstance(app).getPayBackground()
                        && SPUtils.getInstance(app).getSplashFinish()
                        && !SPUtils.getInstance(app).getPermissionToBack()
                        && SPUtils.getInstance(app).getBackgroundAdShow()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                        && SPUtils.getInstance(app).getAdSDKInit()
                        && !SPUtils.getInstance(app).getVip()
                        && !ShieldUtils.getInstance().getShieldCloseAd()
                        && isBackground
                        && isTime) {
                    isShowAd = true;
                }
                Log.d("foreground_ad", "isShowAd " + (isShowAd));
                if (isShowAd) {
                    Log.d("foreground_ad", "app退至后台展示广告");
                    // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK, and the
                    // start is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("foreground_ad", "打开后台开屏界面");
                            Intent intent = new Intent(app, MediationForegroundActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(intent);
                        }
                    });
                    // Reset so another foreground without a background in between shows no ad.
                    isBackground = false;
                } else if (isBackground
                        && !ShieldUtils.getInstance().getShieldCloseAd()
                        && !SPUtils.getInstance(app).getVip()
                        && !SPUtils.getInstance(app).getPermissionToBack()
                        && !SPUtils.getInstance(app).getPayBackground()
                        && SPUtils.getInstance(app).getAdSDKInit()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()) {
                    // Reached when the user came back from background and the other flags allow an
                    // ad, but the time check, splash finish or the background-ad switch blocked
                    // it; isBackground stays true.
                    EventBus.getDefault().post(new MediationForegroundAdUnShowEvent());
                    isBackground = true;
                }
            }

            @Override
            public void onBecameBackground() {
                SPUtils.getInstance(app).setShowAppLooperAd(false);
                // Marks that the next foreground may show an ad, subject to the checks in
                // onBecameForeground.
                isBackground = true;
                Date date = new Date();
                // Recorded for the interval check on the next return to foreground.
                appBackTime = date.getTime();
            }
        });
    }
}
