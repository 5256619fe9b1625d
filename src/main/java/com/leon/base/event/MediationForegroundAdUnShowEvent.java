package com.leon.base.event;

/**
 * 后台返回的开屏广告未展示
 */
public class MediationForegroundAdUnShowEvent {
}
