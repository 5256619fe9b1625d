package com.leon.base.event;

/**
 * 后台返回的开屏广告关闭
 */
public class MediationForegroundCloseEvent {
}
