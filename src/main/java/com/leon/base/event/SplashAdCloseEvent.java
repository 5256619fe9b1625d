package com.leon.base.event;

/**
 * 开屏广告关闭（或未展示、加载失败）
 */
public class SplashAdCloseEvent {
}
