package com.leon.base.event;

/**
 * 启动流程：OAID 获取结束
 */
public class SplashOaidEvent {
}
