/*
 * Response wrapper that adds a list of ad slot settings to the common code and msg fields.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.AdConfig;

import java.util.List;

/**
 * 广告位配置列表
 */
public class AdConfigResult extends BaseResult {

    private List<AdConfig> data;

    public List<AdConfig> getData() {
        return data;
    }
}
