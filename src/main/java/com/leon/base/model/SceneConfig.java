/*
 * Read-only holder of one scene configuration. id is a string and every other field is an int, so
 * a value missing from the source stays 0, which matches none of the listed type codes (1 to 3) or
 * sceneType codes (1 to 4).
 */
package com.leon.base.model;

/**
 * 服务器返回的场景位置配置：type 为页面（1 个人中心、2 主页、3 退出），
 * sceneType 为形式（1 弹窗、2 浮标、3 固定菜单、4 无类型）
 */
public class SceneConfig {

    private String id;
    private int type;
    private int sceneType;
    private int status;
    private int benefit;
    private int frequency;
    private int intervalTime;
    private int remainTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getStatus() {
        return status;
    }

    public int getBenefit() {
        return benefit;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getRemainTime() {
        return remainTime;
    }
}
