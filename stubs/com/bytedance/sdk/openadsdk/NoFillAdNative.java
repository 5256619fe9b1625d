// Stand-in for the Pangle ad SDK: not rebuilt. This loader has no ads: every load ends in its
// error callback with a no-fill code, delivered on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * 无填充加载器：所有加载都在主线程回调错误（20001 无广告）。
 */
final class NoFillAdNative implements TTAdNative {

    static final int NO_FILL_CODE = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String noFillMessage(AdSlot adSlot) {
        return "no ad fill for code id " + adSlot.getCodeId() + " (ads are not rebuilt)";
    }

    /**
     * The timeout is ignored and the no-fill error is posted to the main looper without waiting,
     * whereas the SDK fails on timeout or delivers a loaded ad.
     */
    @Override
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL_CODE, noFillMessage(adSlot)));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, noFillMessage(adSlot));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, noFillMessage(adSlot));
            }
        });
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, noFillMessage(adSlot));
            }
        });
    }
}
