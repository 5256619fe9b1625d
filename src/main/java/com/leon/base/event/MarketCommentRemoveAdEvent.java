package com.leon.base.event;

/**
 * 好评成功后通知移除广告
 */
public class MarketCommentRemoveAdEvent {
}
