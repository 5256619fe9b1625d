/*
 * Loads a splash ad through the ad SDK and shows it inside a caller-supplied FrameLayout,
 * reporting the end of the ad to the listener passed to getInstance. showAd builds a
 * preload-enabled ad slot sized to the screen. It then has initListeners create fresh load and
 * interaction listeners bound to the container, and requests the ad with a 3500 ms timeout. When
 * rendering succeeds, the load listener stores the ad, attaches the interaction listener and moves
 * the splash view into the container. Load failure, render failure and ad close each call
 * onAdClose on the static listener, and onDestory releases the stored ad and drops both listeners.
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
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.base.listener.OnAdKaiPingSecondListener;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

/**
 * 启动页广告
 */
public class AdKaiPingSecondUtils {
    /**
     * Single shared instance, created lazily by getInstance and reused for every later call.
     */
    private static AdKaiPingSecondUtils utils;
    private final String TAG = "ad_kai_ping_utils";
    /**
     * Static, so each getInstance call replaces the listener for all holders of the instance; the
     * callbacks read it only when they fire, so the most recently passed listener gets onAdClose.
     */
    private static OnAdKaiPingSecondListener onAdKaiPingSecondListener;
    /**
     * Set only on render success; the close callback and onDestory use it to release mediation
     * resources.
     */
    private CSJSplashAd mCsjSplashAd;

    /**
     * The listener is stored before the instance check, so a call that reuses the existing
     * instance still swaps it; a null listener is allowed because every callback checks for null.
     */
    public static AdKaiPingSecondUtils getInstance(OnAdKaiPingSecondListener onAdKaiPingSecondListener) {
        AdKaiPingSecondUtils.onAdKaiPingSecondListener = onAdKaiPingSecondListener;
        if (utils == null) {
            synchronized (AdKaiPingSecondUtils.class) {
                utils = new AdKaiPingSecondUtils();
            }
        }
        return utils;
    }

    /**
     * 展示启动页广告
     *
     * @param activity       Activity
     * @param id             广告位id
     * @param flContainer    容器view
     */
    public void showAd(Context activity, String id, FrameLayout flContainer) {
        MediationAdSlot mediationAdSlot =
                new MediationAdSlot.Builder()
                        //允许sdk在该代码位上预加载广告
                        .setSplashPreLoad(true)
                        .build();
        Log.d(TAG, "ad_id " + id);
        Log.d("ad_gromore", "启动页广告位id " + id);
        // Requests creatives sized to the screen width and the real screen height of the given
        // context.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity),
                        ScreenUtils.getScreenRealHeight(activity))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Must run before loadSplashAd: the load listener field is null until initListeners
        // creates it. Each call rebuilds both listeners around the new container.
        initListeners(flContainer);
        // adslot-该广告位相关参数的封装
        // callback-回调
        // timeout_ms 超时时间 毫秒 开屏最大容忍时间
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    /**
     * Built in initListeners, but attached to the ad only after rendering succeeds.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    /**
     * The anonymous load listener captures flContainer, so the container stays referenced until
     * onDestory clears these fields.
     */
    private void initListeners(FrameLayout flContainer) {
        //开屏广告加载事件监听
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;
                //设置开屏广告交互监听
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View view = ad.getSplashView();
                Log.d("ad_kp", "width " + flContainer.getWidth() + " , height " + flContainer.getHeight());

                // The view is detached from any earlier parent first, because Android's addView
                // throws IllegalStateException for a child that already has a parent.
                UIUtils.removeFromParent(view);
                // Clears the container so the splash view is its only child.
                flContainer.removeAllViews();
                flContainer.addView(view);
                int adHeight = view.getHeight();
                Log.d("ad_kp", "adWidth " + view.getWidth() + " , adHeight " + adHeight);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                // A failed load is reported as a close, so the caller continues exactly as it
                // would after a shown ad.
                if (onAdKaiPingSecondListener != null) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: "
                        + error.getCode() + ", errMsg: " + error.getMsg());
                // Render failure takes the same path as load failure, so the caller always
                // receives onAdClose whether or not the ad appears.
                if (onAdKaiPingSecondListener != null) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }
        };
        //开屏广告交互监听事件
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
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
                // Releases the stored ad's mediation resources before notifying; the field is not
                // cleared here, so a later onDestory destroys it again.
                if (mCsjSplashAd != null) {
                    mCsjSplashAd.getMediationManager().destroy();
                }
                if (onAdKaiPingSecondListener != null) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }
        };
    }

    /**
     * Safe to call when no ad rendered, since it checks for null.
     */
    public void onDestory() {
        if (mCsjSplashAd != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        // Lets go of the ad and the listeners that hold the splash container.
        mCsjSplashAd = null;
        // Once the load listener is nulled, a new showAd still works, because showAd calls
        // initListeners before loading.
        mCSJSplashAdListener = null;
        mCSJSplashInteractionListener = null;
    }


}
