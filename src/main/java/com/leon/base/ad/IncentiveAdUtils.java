/*
 * Runs a rewarded video: incentiveAd stores the slot id and caller's listener, clears the reward
 * flag, rebuilds both SDK listeners and starts loading. When the video is cached it is shown at
 * once; the SDK's reward check sets isReward during playback, and the close callback hands that
 * flag to the caller, while a load error hands false. All of this state sits on one singleton, so
 * a second incentiveAd call before the first ad closes replaces the listener and resets the flag
 * that the first ad's close will report.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.base.listener.OnIncentiveAdListener;

/**
 * 激励视频
 */
public class IncentiveAdUtils {
    private final String TAG = "incentive_ad_utils";
    private static IncentiveAdUtils utils;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardAdInteractionListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Kept only so error logs can name the slot.
     */
    private String mMediaId;
    /**
     * Replaced by each incentiveAd call; only the most recent caller hears the close.
     */
    private OnIncentiveAdListener onIncentiveAdListener;
    /**
     * Set by the SDK's reward check while the ad plays; reported to the listener when it closes.
     */
    private boolean isReward;

    public static IncentiveAdUtils getInstance() {
        if (utils == null) {
            synchronized (IncentiveAdUtils.class) {
                utils = new IncentiveAdUtils();
            }
        }
        return utils;
    }

    /**
     * Loads and, once cached, shows a rewarded video for the given slot id. The listener hears
     * exactly once: on close with the reward result, or with false when no ad could be loaded.
     */
    public void incentiveAd(Activity activity, String mediaId, OnIncentiveAdListener onIncentiveAdListener) {
        mMediaId = mediaId;
        this.onIncentiveAdListener = onIncentiveAdListener;
        // Reset on every request. Example: the previous ad verified a reward; without this reset,
        // a new ad closed before its check would also report true.
        isReward = false;
        // Unlike the looping interstitial, this slot plays with sound on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Listeners are rebuilt on every load so they capture the current activity used for
        // showing.
        initListeners(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Returns without showing if no ad has arrived yet.
     */
    private void showRewardAd(Activity activity) {
        if (mTTRewardVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }

    private void initListeners(Activity activity) {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message + " , ad_id: " + mMediaId);
                // No ad, no reward: the caller goes on with its unrewarded path.
                if (onIncentiveAdListener != null) {
                    onIncentiveAdListener.onIncentiveAdClose(false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "RewardVideo onRewardVideoAdLoad");
                // The ad is stored here but not shown; showing waits for the cache callback below.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "RewardVideo onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d(TAG, "RewardVideo onRewardVideoCached");
                mTTRewardVideoAd = ad;
                showRewardAd(activity);//展示激励视频广告
            }
        };

        mRewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "RewardVideo onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "RewardVideo onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "激励广告关闭 isReward " + isReward);
                if (onIncentiveAdListener != null) {
                    // The caller is told first, then the ad's mediation resources are released.
                    onIncentiveAdListener.onIncentiveAdClose(isReward);
                }
                if (mTTRewardVideoAd != null) {
                    mTTRewardVideoAd.getMediationManager().destroy();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "RewardVideo onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.e(TAG, "RewardVideo onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "RewardVideo onSkippedVideo");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d(TAG, "RewardVideo onRewardVerify " + rewardVerify + " , code " + errorCode + " , msg " + errorMsg);
                // Keeps the last value reported; if no check arrives before close, the false set
                // in incentiveAd is what the caller gets.
                isReward = rewardVerify;
            }
        };
    }
}
