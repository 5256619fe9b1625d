package com.leon.base.event;

/**
 * 启动流程：广告位配置拉取结束
 */
public class SplashAdConfigEvent {
}
