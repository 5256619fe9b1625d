/*
 * Read-only settings for one ad slot. With private fields, no setters and only the default
 * constructor, the values can be filled only by reflection, as a JSON parser does; an unset number
 * stays 0 and adShow stays false.
 */
package com.leon.base.model;

/**
 * 服务器返回的广告位配置：position 为广告位编号，adSpaceId 为广告位 id，adShow 为是否展示，
 * adOpenTimeSeconds/showTime 为时间（秒），clicks 为点击次数
 */
public class AdConfig {

    private int position;
    private String adSpaceId;
    private boolean adShow;
    private int adOpenTimeSeconds;
    private int clicks;
    private int showTime;

    public int getPosition() {
        return position;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public int getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public int getClicks() {
        return clicks;
    }

    public int getShowTime() {
        return showTime;
    }
}
