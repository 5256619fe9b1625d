/*
 * One-method interface; onAdClose has no parameters, so callers cannot tell a close from a skip or
 * a failure.
 */
package com.leon.base.listener;

/**
 * 退出应用时的开屏广告结束（关闭、跳过或加载失败）的回调
 */
public interface OnAdKaiPingExitAppListener {

    void onAdClose();
}
