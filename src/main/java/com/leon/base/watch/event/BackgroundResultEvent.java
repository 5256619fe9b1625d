/*
 * Holds the outcome of a background-image list request as a success flag and the list, both set
 * once in the constructor with no setters.
 */
package com.leon.base.watch.event;

import com.leon.base.watch.model.Background;

import java.util.List;

/**
 * 背景图片列表拉取结果
 */
public class BackgroundResultEvent {

    private boolean success;
    private List<Background> list;

    public BackgroundResultEvent(boolean success, List<Background> list) {
        this.success = success;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Background> getList() {
        return list;
    }
}
