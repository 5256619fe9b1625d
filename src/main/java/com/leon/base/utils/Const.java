package com.leon.base.utils;

/**
 * 服务器地址与接口路径。
 * BASE_URL 取系统属性 "app.base_url"，未设置时指向本机的服务器替身 (stubs/server)。
 */
public class Const {

    public static final String BASE_URL = System.getProperty("app.base_url", "http://127.0.0.1:8080");

    /** 微信配置接口 (HttpUtils.wechatConfig) */
    public static final String WECHAT_CONFIG = "/renren-api/api/wechatConfig";
}
