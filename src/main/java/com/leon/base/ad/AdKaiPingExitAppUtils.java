/*
 * Loads a splash ad sized to the screen and, once it renders, puts its view into the caller's
 * container. Load failure, render failure and the user closing the ad all end in adClose, which
 * forwards to the static listener, so the caller always gets exactly one path back. The rendered
 * ad is held in mCsjSplashAd only from render success until close, when its mediation resources
 * are released. The listener is static and overwritten by each getInstance call, so only the
 * latest caller hears the result.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.leon.base.listener.OnAdKaiPingExitAppListener;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

/**
 * 首页按返回键时的退出开屏广告，展示在首页的广告容器里。广告关闭、加载失败或渲染失败都回调
 * onAdClose，由首页回到桌面。
 */
public class AdKaiPingExitAppUtils {
    private final String TAG = "ad_kai_ping_exit_utils";
    private static AdKaiPingExitAppUtils utils;
    /**
     * 每次 getInstance 都会替换，只有最近传入的监听收到回调。
     */
    private static OnAdKaiPingExitAppListener onAdKaiPingExitAppListener;
    private CSJSplashAd mCsjSplashAd;

    public static AdKaiPingExitAppUtils getInstance(OnAdKaiPingExitAppListener onAdKaiPingExitAppListener) {
        AdKaiPingExitAppUtils.onAdKaiPingExitAppListener = onAdKaiPingExitAppListener;
        if (utils == null) {
            synchronized (AdKaiPingExitAppUtils.class) {
                utils = new AdKaiPingExitAppUtils();
            }
        }
        return utils;
    }

    /**
     * @param activity    Activity
     * @param id          广告位id
     * @param flContainer 容器view
     */
    public void showAd(Context activity, String id, FrameLayout flContainer) {
        Log.d(TAG, "退出开屏广告位id " + id);
        // The requested image size is the screen width by the real screen height from ScreenUtils.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity),
                        ScreenUtils.getScreenRealHeight(activity))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Load success only logs; the view is attached on render success, so nothing appears until
        // rendering is done.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                adClose();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(TAG, "onSplashAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d(TAG, "onSplashAdClick");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        Log.d(TAG, "onSplashAdClose");
                        // Releases the mediation resources and clears the field before telling the
                        // caller, so a closed ad is not kept.
                        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
                            mCsjSplashAd.getMediationManager().destroy();
                        }
                        mCsjSplashAd = null;
                        adClose();
                    }
                });
                View view = ad.getSplashView();
                // A view can have only one parent, so it is detached first; addView would throw
                // otherwise. removeAllViews drops any earlier ad in the container.
                UIUtils.removeFromParent(view);
                flContainer.removeAllViews();
                flContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail " + error.getCode() + " , " + error.getMsg());
                adClose();
            }
        }, 3500);
    }

    private void adClose() {
        if (onAdKaiPingExitAppListener != null) {
            onAdKaiPingExitAppListener.onAdClose();
        }
    }
}
