package com.leon.base.event;

/**
 * 启动流程：VPN/双点上报结束
 */
public class SplashVpnEvent {
}
