/*
 * Response wrapper that adds the guide page list; the list stays null when it is absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.Guide;

import java.util.List;

/**
 * 引导页列表
 */
public class GuideConfigResult extends BaseResult {

    private List<Guide> data;

    public List<Guide> getData() {
        return data;
    }
}
