/*
 * Loads a full-screen video ad for a slot id and shows it as soon as it is cached, then reports
 * back through one static listener. A load error and the user closing the ad both end in adClose,
 * so the caller gets a single onAdClose either way and closes its page. The singleton holds the ad
 * from the cache callback until close, when its mediation resources are released and the reference
 * cleared. Because getInstance overwrites the static listener, calling it again before an ad
 * closes sends that ad's close signal to the newer caller.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.base.listener.OnAdChaPingAppLooperListener;

/**
 * 应用内轮播插屏（AppLooperAdActivity 里展示）。广告关闭或加载失败都回调 onAdClose，
 * 由页面自行关闭。
 */
public class AdChaPingAppLooperUtils {
    private final String TAG = "ad_app_looper_utils";
    private static AdChaPingAppLooperUtils utils;
    /**
     * 每次 getInstance 都会替换，只有最近传入的监听收到回调。
     */
    private static OnAdChaPingAppLooperListener onAdChaPingAppLooperListener;
    /**
     * Set only in the cache callback and cleared on close; show returns without doing anything
     * while it is null.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Kept so the error log can name the slot that failed.
     */
    private String mMediaId;

    public static AdChaPingAppLooperUtils getInstance(OnAdChaPingAppLooperListener onAdChaPingAppLooperListener) {
        AdChaPingAppLooperUtils.onAdChaPingAppLooperListener = onAdChaPingAppLooperListener;
        if (utils == null) {
            synchronized (AdChaPingAppLooperUtils.class) {
                utils = new AdChaPingAppLooperUtils();
            }
        }
        return utils;
    }

    /**
     * 加载插屏，缓存完成后立即展示。
     */
    public void showAD(Activity activity, String mediaId) {
        mMediaId = mediaId;
        Log.d(TAG, "轮播插屏广告位id " + mediaId);
        // The mediation slot asks for muted playback and bid notifications.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // onFullScreenVideoAdLoad only logs; showing waits for the cache callback that carries the
        // ad, so the video is never shown before it is cached.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message + " , ad_id: " + mMediaId);
                adClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "onFullScreenVideoCached ad");
                mTTFullScreenVideoAd = ad;
                // Shows on the activity passed to showAD, so that activity has to still be alive
                // when caching finishes.
                show(activity);
            }
        });
    }

    private void show(Activity activity) {
        if (mTTFullScreenVideoAd == null) {
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "轮播插屏广告关闭");
                // Both the ad and its mediation manager are checked before release, and the field
                // is cleared so show cannot replay a closed ad.
                if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }
                mTTFullScreenVideoAd = null;
                adClose();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo");
            }
        });
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * The null check lets callers pass null to getInstance and get no callback.
     */
    private void adClose() {
        if (onAdChaPingAppLooperListener != null) {
            onAdChaPingAppLooperListener.onAdClose();
        }
    }
}
