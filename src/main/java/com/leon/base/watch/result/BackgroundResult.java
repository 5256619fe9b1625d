/*
 * Reply shape for the background list, adding a data list of Background to what BaseResult holds.
 */
package com.leon.base.watch.result;

import com.leon.base.base.BaseResult;
import com.leon.base.watch.model.Background;

import java.util.List;

/**
 * 背景图片列表
 */
public class BackgroundResult extends BaseResult {

    private List<Background> data;

    public List<Background> getData() {
        return data;
    }
}
