/*
 * Plain holder for one background-color choice: two int ids, an index and a selected flag. The
 * flag starts false because the constructor never sets it. It changes only through setSelected, so
 * any single-selection rule across a list of these must be kept by the code that owns the list.
 */
package com.telvivik.xchxfz.model;

public class SkinBgColor{

    private int color_id;
    private int drawable_id;
    private boolean selected;
    private int bg_color_index;

    /**
     * The selected flag stays at its default of false here.
     */
    public SkinBgColor(int color_id, int drawable_id, int bg_color_index) {
        this.color_id = color_id;
        this.drawable_id = drawable_id;
        this.bg_color_index = bg_color_index;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getDrawable_id() {
        return drawable_id;
    }

    public void setDrawable_id(int drawable_id) {
        this.drawable_id = drawable_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getBg_color_index() {
        return bg_color_index;
    }

    public void setBg_color_index(int bg_color_index) {
        this.bg_color_index = bg_color_index;
    }
}
