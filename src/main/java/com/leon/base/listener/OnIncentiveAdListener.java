/*
 * One-method interface usable as a lambda; the close and the reward status arrive in a single
 * call.
 */
package com.leon.base.listener;

/**
 * 激励视频广告关闭的回调，参数表示是否获得了奖励
 */
public interface OnIncentiveAdListener {

    void onIncentiveAdClose(boolean isReward);
}
