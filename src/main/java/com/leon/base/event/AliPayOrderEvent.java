/*
 * Event carrying the outcome of an Alipay order request; all three values are fixed in the
 * constructor and only read back through getters.
 */
package com.leon.base.event;

/**
 * 支付宝下单结果：成功时带拉起支付宝所需的订单信息字符串
 */
public class AliPayOrderEvent {

    private boolean success;
    private String message;
    private String oderInfo;

    public AliPayOrderEvent(boolean success, String message, String oderInfo) {
        this.success = success;
        this.message = message;
        this.oderInfo = oderInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOderInfo() {
        return oderInfo;
    }
}
