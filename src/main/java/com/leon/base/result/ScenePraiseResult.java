/*
 * Response whose data is the review prompt text as a single string.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 好评文案
 */
public class ScenePraiseResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
