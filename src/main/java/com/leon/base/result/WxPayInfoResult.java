/*
 * Response wrapper whose data is the WxPayInfo object, returned as received.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.WxPayInfo;

/**
 * 微信下单返回的支付参数（成功时 code 为 200）
 */
public class WxPayInfoResult extends BaseResult {

    private WxPayInfo data;

    public WxPayInfo getData() {
        return data;
    }
}
