/*
 * Response whose data is the agreement page URL as a plain string.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 协议网页地址
 */
public class ProxyConfigResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
