package com.leon.base.event;

/**
 * 启动流程：应用接口信息拉取结束（成功或失败）
 */
public class SplashAppInterfaceEvent {
}
