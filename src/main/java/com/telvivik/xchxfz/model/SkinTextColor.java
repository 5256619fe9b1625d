/*
 * Plain holder for one text-color choice: two int ids, an index and a selected flag. The
 * constructor leaves selected at false, and only setSelected changes it. Keeping just one entry
 * selected in a list is the caller's job.
 */
package com.telvivik.xchxfz.model;

public class SkinTextColor {

    private int color_id;
    private int drawable_id;
    private boolean selected;
    private int color_index;

    /**
     * The selected flag stays at its default of false here.
     */
    public SkinTextColor(int color_id, int drawable_id, int color_index) {
        this.color_id = color_id;
        this.drawable_id = drawable_id;
        this.color_index = color_index;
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

    public int getColor_index() {
        return color_index;
    }

    public void setColor_index(int color_index) {
        this.color_index = color_index;
    }
}
