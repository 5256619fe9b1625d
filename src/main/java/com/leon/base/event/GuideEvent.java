/*
 * Event pairing a success flag with the guide list; the list reference is kept as passed, with no
 * copy and no null check.
 */
package com.leon.base.event;

import com.leon.base.model.Guide;

import java.util.List;

/**
 * 引导页配置拉取结果
 */
public class GuideEvent {

    private boolean success;
    private List<Guide> list;

    public GuideEvent(boolean success, List<Guide> list) {
        this.success = success;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Guide> getList() {
        return list;
    }
}
