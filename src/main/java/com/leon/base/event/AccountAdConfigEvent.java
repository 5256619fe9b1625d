package com.leon.base.event;

/**
 * 通知用户账户广告开关
 */
public class AccountAdConfigEvent {
}
