package com.leon.base.event;

/**
 * 好评页：广告位配置拉取结束
 */
public class MarketCommentAdConfigEvent {
}
