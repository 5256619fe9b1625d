/*
 * Loads a full-screen video ad for a given slot id through the ad SDK and shows it as soon as it
 * is cached. A singleton holds the last slot id, the listener and the loaded ad. showAD stores the
 * slot id and optional listener; loadInterstitialFullAd builds the slot plus fresh SDK listeners
 * bound to the calling activity, and the cached callback calls showInterstitialFullAd. The
 * caller's listener hears about load errors and about the ad closing, and destoryAd lets other
 * code release the current ad.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.base.listener.OnAdChaPingListener;

/**
 * 插屏
 */
public class AdChaPingUtils {
    private final String TAG = "ad_cha_ping_utils";
    private static AdChaPingUtils utils;
    /**
     * Replaced on every load, so callbacks built by the latest call use that call's activity.
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Not cleared on close; the last loaded ad stays referenced until a later load replaces it.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private String mMediaId;
    /**
     * Shared by all callers: each showAD call replaces it and the two-argument form clears it, so
     * only the latest caller hears callbacks.
     */
    private OnAdChaPingListener onAdChaPingListener;

    public static AdChaPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdChaPingUtils.class) {
                utils = new AdChaPingUtils();
            }
        }
        return utils;
    }

    /**
     * Loads and, once cached, immediately shows a full-screen video for the given slot
     * id.
     */
    public void showAD(Activity activity, String mediaId) {
        mMediaId = mediaId;
        // Clearing it drops any listener left over from an earlier call.
        onAdChaPingListener = null;
        loadInterstitialFullAd(activity);//全面屏视频广告加载
    }

    /**
     * Same as above, but keeps the listener for error and close callbacks.
     */
    public void showAD(Activity activity, String mediaId, OnAdChaPingListener onAdChaPingListener) {
        mMediaId = mediaId;
        this.onAdChaPingListener = onAdChaPingListener;
        loadInterstitialFullAd(activity);//全面屏视频广告加载
    }

    private void loadInterstitialFullAd(Activity activity) {
        // The slot uses the stored id, with mediation playback starting muted.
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
        // The listeners are rebuilt before the load call so the one passed now captures this
        // activity.
        initListeners(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * 全面屏视频
     */
    private void showInterstitialFullAd(Activity activity) {
        // With no loaded ad, nothing is shown and only a log line is written.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached right before showing, so close callbacks reach the
        // current listener.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }


    private void initListeners(Activity activity) {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only the caller's listener is told; with the two-argument showAD the error is
                // only logged.
                if (onAdChaPingListener != null) {
                    onAdChaPingListener.onError();
                }
                Log.e(TAG, "onError code = " + code + " msg = " + message + " , ad_id: " + mMediaId + " , packageName " + activity.getPackageName());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Kept here; the cached callback shows it, once per load.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                // Shows on the activity captured when this listener was built.
                showInterstitialFullAd(activity);//展示全面屏视频广告
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "首页插图广告关闭");
                // The caller hears about the close before the ad's mediation resources are
                // released.
                if (onAdChaPingListener != null) {
                    onAdChaPingListener.onClose();
                }
                if (mTTFullScreenVideoAd != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * Called when a review removes ads; does nothing if no ad has been loaded yet.
     */
    public void destoryAd() {
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
}
