/*
 * One display-mode option; name and index are fixed at construction, and selected is the only
 * field changed later.
 */
package com.leon.base.watch.model;

/**
 * 表盘显示选项：名称、编号（1 起）和是否选中
 */
public class Display {

    private String name;
    private int index;
    private boolean selected;

    public Display(String name, int index, boolean selected) {
        this.name = name;
        this.index = index;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
