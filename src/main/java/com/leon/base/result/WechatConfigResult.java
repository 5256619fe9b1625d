/*
 * Response whose nested data carries the app id, app secret and product id as strings; data may be
 * null, so check it before reading any of the three.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 微信配置：微信 appId、appSecret 和产品 id
 */
public class WechatConfigResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String appId;
        private String appSecret;
        private String productId;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getProductId() {
            return productId;
        }
    }
}
