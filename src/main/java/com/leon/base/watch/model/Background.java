/*
 * Data holder for one background image; imageUrl and isVip mirror the server reply, and selected
 * stays false until the UI sets it.
 */
package com.leon.base.watch.model;

/**
 * 服务器返回的背景图片；isVip 为 1 表示会员专属，selected 为本地选中状态
 */
public class Background {

    private String imageUrl;
    private int isVip;
    private boolean selected;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
