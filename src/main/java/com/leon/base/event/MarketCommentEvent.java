package com.leon.base.event;

/**
 * 到了弹出应用市场好评页的时间
 */
public class MarketCommentEvent {
}
