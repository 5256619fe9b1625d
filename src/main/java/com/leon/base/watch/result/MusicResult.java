/*
 * Reply shape for the music list, adding a data list of Music to what BaseResult holds.
 */
package com.leon.base.watch.result;

import com.leon.base.base.BaseResult;
import com.leon.base.watch.model.Music;

import java.util.List;

/**
 * 音乐列表
 */
public class MusicResult extends BaseResult {

    private List<Music> data;

    public List<Music> getData() {
        return data;
    }
}
