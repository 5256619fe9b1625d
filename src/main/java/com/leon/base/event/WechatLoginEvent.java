/*
 * Event that hands the authorization code, set at construction, to subscribers through getCode.
 */
package com.leon.base.event;

/**
 * 微信授权登录回调：带微信返回的授权 code
 */
public class WechatLoginEvent {

    private String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
