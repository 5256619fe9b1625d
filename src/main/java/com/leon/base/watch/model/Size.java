/*
 * One dial-size option; name and index are fixed at construction and readable, and selected is the
 * only field that changes, through setSelected.
 */
package com.leon.base.watch.model;

/**
 * 表盘大小选项：名称、保存用的下标和是否选中
 */
public class Size {

    private String name;
    private int index;
    private boolean selected;

    public Size(String name, int index, boolean selected) {
        this.name = name;
        this.index = index;
        this.selected = selected;
    }

    public String getName() {
        return name;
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
