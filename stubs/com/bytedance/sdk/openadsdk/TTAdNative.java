// Stand-in for the Pangle ad SDK: not rebuilt; every load ends in its no-fill error callback.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * 广告加载器（替身）。每种加载都以无填充错误结束，回调在主线程。
 */
public interface TTAdNative {

    /** 开屏 */
    void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);

    /** 全屏视频 / 插屏 */
    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    /** 激励视频 */
    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    /** 信息流 */
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    /**
     * With NoFillAdNative only onSplashLoadFail and the onError methods ever fire; load, cache and
     * render callbacks never run.
     */
    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
