/*
 * Event carrying one flag, set at construction, that tells subscribers whether initialisation
 * succeeded.
 */
package com.leon.base.event;

/**
 * 广告 SDK 初始化结束，带是否初始化成功
 */
public class GromoreInitEvent {

    private boolean initSuccess;

    public GromoreInitEvent(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
}
