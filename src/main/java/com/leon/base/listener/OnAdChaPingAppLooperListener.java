/*
 * One-method interface usable as a lambda; onAdClose passes no details about why the ad ended.
 */
package com.leon.base.listener;

/**
 * 轮播插屏广告结束（关闭或加载失败）的回调
 */
public interface OnAdChaPingAppLooperListener {

    void onAdClose();
}
