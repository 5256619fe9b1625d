/*
 * Plain holder for a theme's index and three int ids. The constructor fills all four values, and
 * each setter can replace its value later. Nothing validates the values or ties them to each
 * other, so callers must pass ids that fit together.
 */
package com.telvivik.xchxfz.model;

public class HomeTheme {

    private int index;
    private int bg_img_id;
    private int text_bg_id;
    private int text_color_id;

    /**
     * The arguments are stored exactly as given, in order index, background image, text
     * background, text color.
     */
    public HomeTheme(int index,int bg_img_id, int text_bg_id, int text_color_id) {
        this.index = index;
        this.bg_img_id = bg_img_id;
        this.text_bg_id = text_bg_id;
        this.text_color_id = text_color_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBg_img_id() {
        return bg_img_id;
    }

    public void setBg_img_id(int bg_img_id) {
        this.bg_img_id = bg_img_id;
    }

    public int getText_bg_id() {
        return text_bg_id;
    }

    public void setText_bg_id(int text_bg_id) {
        this.text_bg_id = text_bg_id;
    }

    public int getText_color_id() {
        return text_color_id;
    }

    public void setText_color_id(int text_color_id) {
        this.text_color_id = text_color_id;
    }
}
