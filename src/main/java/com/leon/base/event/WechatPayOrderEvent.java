/*
 * Event carrying the outcome of a WeChat Pay order: a success flag, a message and the WxPayInfo
 * parameters. All three values are fixed in the constructor, and the parameter object is passed
 * through as given.
 */
package com.leon.base.event;

import com.leon.base.model.WxPayInfo;

/**
 * 微信支付下单结果：成功时带拉起微信支付所需的参数
 */
public class WechatPayOrderEvent {

    private boolean success;
    private String message;
    private WxPayInfo wxPayInfo;

    public WechatPayOrderEvent(boolean success, String message, WxPayInfo wxPayInfo) {
        this.success = success;
        this.message = message;
        this.wxPayInfo = wxPayInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public WxPayInfo getWxPayInfo() {
        return wxPayInfo;
    }
}
