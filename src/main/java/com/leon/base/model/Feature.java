/*
 * Read-only switch entry with no setters; a show value that is never set stays false.
 */
package com.leon.base.model;

/**
 * 服务器控制的功能开关：scene 为功能编号，show 为是否开启
 */
public class Feature {

    private int scene;
    private boolean show;

    public int getScene() {
        return scene;
    }

    public boolean isShow() {
        return show;
    }
}
