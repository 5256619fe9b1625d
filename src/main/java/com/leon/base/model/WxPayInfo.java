/*
 * Read-only holder of an order's payment parameters. Unlike WxPay it uses camel-case names such as
 * partnerId and packageValue and has no Gson annotations, so with default name matching the server
 * keys must equal these field names exactly.
 */
package com.leon.base.model;

/**
 * 服务器下单后返回的微信支付参数，用于拉起微信支付
 */
public class WxPayInfo {

    private String appid;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
