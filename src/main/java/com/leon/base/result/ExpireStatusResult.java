/*
 * Response whose data is a primitive boolean, so a missing value reads as false.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 是否已好评（好评权益是否仍有效）
 */
public class ExpireStatusResult extends BaseResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
