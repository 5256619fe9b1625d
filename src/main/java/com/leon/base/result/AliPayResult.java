/*
 * Response whose data field is the order string, kept as raw text.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 支付宝下单返回的订单信息字符串（成功时 code 为 200）
 */
public class AliPayResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
