/*
 * Response whose data nests a single certificate URL; both data and url can be null when absent
 * from the response.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * OAID 证书配置：url 为证书下载地址
 */
public class OaidConfigResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
