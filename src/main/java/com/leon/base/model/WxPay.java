/*
 * Read-only holder of payment parameters that uses WeChat's own field names and is mapped for
 * Gson; every value, the timestamp included, is kept as a string.
 */
package com.leon.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数（微信的字段名，package 是 Java 关键字，故字段名为 packageX）
 */
public class WxPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * When Gson converts this class, the JSON key package is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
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
