/*
 * Event holding one success flag, fixed at construction and read through isSuccess.
 */
package com.leon.base.event;

/**
 * 微信支付回调结果：是否支付成功
 */
public class WxPayResultEvent {

    private boolean success;

    public WxPayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
