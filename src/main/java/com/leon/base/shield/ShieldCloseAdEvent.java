package com.leon.base.shield;

/**
 * 屏蔽检测触发，通知各页面关闭广告页
 */
public class ShieldCloseAdEvent {
}
