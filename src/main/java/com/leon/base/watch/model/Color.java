/*
 * One digit-color option; the color id, drawable id and index are fixed at construction, and
 * selected is the only field that changes afterwards, through setSelected, when the user's choice
 * moves to or from this option.
 */
package com.leon.base.watch.model;

/**
 * 表盘数字颜色选项：颜色资源 id、色块 drawable id、保存用的下标和是否选中
 */
public class Color {

    private int color_id;
    private int drawable_id;
    private int index;
    private boolean selected;

    public Color(int color_id, int drawable_id, int index, boolean selected) {
        this.color_id = color_id;
        this.drawable_id = drawable_id;
        this.index = index;
        this.selected = selected;
    }

    public int getColor_id() {
        return color_id;
    }

    public int getDrawable_id() {
        return drawable_id;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
