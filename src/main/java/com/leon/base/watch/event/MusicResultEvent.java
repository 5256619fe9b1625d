/*
 * Holds the outcome of a music list request as a success flag and a list of Music, set once in the
 * constructor and only read afterwards.
 */
package com.leon.base.watch.event;

import com.leon.base.watch.model.Music;

import java.util.List;

/**
 * 音乐列表拉取结果
 */
public class MusicResultEvent {

    private boolean success;
    private List<Music> list;

    public MusicResultEvent(boolean success, List<Music> list) {
        this.success = success;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Music> getList() {
        return list;
    }
}
