/*
 * Response wrapper that adds the list of scene configurations to the common code and msg fields.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.SceneConfig;

import java.util.List;

/**
 * 场景位置配置列表
 */
public class SceneConfigResult extends BaseResult {

    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }
}
