/*
 * Builds the fixed color palettes for the clock dial digits, the skin text and the skin
 * background, and looks up the resource id of the saved choice. Each list method creates new model
 * objects on every call. It then reads the stored choice from WatchSPUtils and marks the entry
 * with the matching index as selected, so callers can pass the list straight to a picker. The
 * lookup methods turn the saved choice back into a color resource id, either by searching on index
 * or by using the index as a list position.
 */
package com.telvivik.xchxfz.utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.model.SkinBgColor;
import com.telvivik.xchxfz.model.SkinTextColor;
import com.leon.base.watch.model.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state apart from the shared instance; every list is rebuilt on each call, so changes
 * made to returned items are not kept.
 */
public class ColorUtils {
    private static ColorUtils utils;

    public static ColorUtils getInstance() {
        if (utils == null) {
            synchronized (ColorUtils.class) {
                utils = new ColorUtils();
            }
        }
        return utils;
    }

    //时钟表盘颜色
    public List<Color> colorList() {
        // Dial colors use indexes 1 to 9, unlike the skin palettes, which start at 0, so an index
        // here is not a list position.
        List<Color> colorList = new ArrayList<>();
        colorList.add(new Color(R.color.white, R.drawable.shape_corner_4_solid_ffffff, 1, false));
        colorList.add(new Color(R.color.color_1cdf43, R.drawable.shape_corner_4_solid_1cdf43, 2, false));
        colorList.add(new Color(R.color.color_f91b1b, R.drawable.shape_corner_4_solid_f91b1b, 3, false));
        colorList.add(new Color(R.color.color_27e2e1, R.drawable.shape_corner_4_solid_27e2e1, 4, false));
        colorList.add(new Color(R.color.color_208cf8, R.drawable.shape_corner_4_solid_208cf8, 5, false));
        colorList.add(new Color(R.color.color_fce35f, R.drawable.shape_corner_4_solid_fce35f, 6, false));
        colorList.add(new Color(R.color.color_ff9831, R.drawable.shape_corner_4_solid_ff9831, 7, false));
        colorList.add(new Color(R.color.color_f52fcd, R.drawable.shape_corner_4_solid_f52fcd, 8, false));
        colorList.add(new Color(R.color.color_a54bff, R.drawable.shape_corner_4_solid_a54bff, 9, false));

        // Every entry starts unselected. Only the entry whose index equals the saved digit color
        // is marked, and a saved value outside 1 to 9 leaves none marked.
        int saveIndex = WatchSPUtils.getInstance().getDigitColor();
        for (Color color : colorList) {
            if (color.getIndex() == saveIndex) {
                color.setSelected(true);
            }
        }
        return colorList;
    }

    //根据保存的下标获取当前下标选中的颜色
    public int getColorIdByIndex() {
        // Stays 0 when no entry matches the saved index, so callers get 0 rather than a resource
        // id in that case.
        int result = 0;
        // Searches by index instead of calling get, because indexes here start at 1; a saved value
        // of 3 matches the third entry and yields R.color.color_f91b1b.
        for (Color color : colorList()) {
            if (color.getIndex() == WatchSPUtils.getInstance().getDigitColor()) {
                result = color.getColor_id();
                break;
            }
        }
        return result;
    }


    //皮肤字体颜色
    public List<SkinTextColor> textColorList() {
        // Text colors use indexes 0 to 9, each equal to the entry's position in the list; the
        // getters below rely on that.
        List<SkinTextColor> colorList = new ArrayList<>();
        colorList.add(new SkinTextColor(R.color.color_ffffff, R.drawable.drawable_color_ffffff, 0));
        colorList.add(new SkinTextColor(R.color.color_171717, R.drawable.drawable_color_171717, 1));
        colorList.add(new SkinTextColor(R.color.color_1cdf43, R.drawable.drawable_color_1cdf43, 2));
        colorList.add(new SkinTextColor(R.color.color_f91b1b, R.drawable.drawable_color_f91b1b, 3));
        colorList.add(new SkinTextColor(R.color.color_27e2e1, R.drawable.drawable_color_27e2e1, 4));
        colorList.add(new SkinTextColor(R.color.color_208cf8, R.drawable.drawable_color_208cf8, 5));
        colorList.add(new SkinTextColor(R.color.color_fce35f, R.drawable.drawable_color_fce35f, 6));
        colorList.add(new SkinTextColor(R.color.color_ff9831, R.drawable.drawable_color_ff9831, 7));
        colorList.add(new SkinTextColor(R.color.color_f52fcd, R.drawable.drawable_color_f52fcd, 8));
        colorList.add(new SkinTextColor(R.color.color_a54bff, R.drawable.drawable_color_a54bff, 9));

        // Marks the one entry that matches the saved text color index; an unknown index leaves
        // every entry unselected.
        int textColorIndex = WatchSPUtils.getInstance().getTextColorIndex();
        for (SkinTextColor color : colorList) {
            if (color.getColor_index() == textColorIndex) {
                color.setSelected(true);
            }
        }
        return colorList;
    }

    //根据保存的下标 获取皮肤字体颜色ColorId
    public int getSkinTextColor() {
        // Rebuilds the same ten-entry table as textColorList, without selection marks, so this
        // getter does not depend on that method.
        List<SkinTextColor> colorList = new ArrayList<>();
        colorList.add(new SkinTextColor(R.color.color_ffffff, R.drawable.drawable_color_ffffff, 0));
        colorList.add(new SkinTextColor(R.color.color_171717, R.drawable.drawable_color_171717, 1));
        colorList.add(new SkinTextColor(R.color.color_1cdf43, R.drawable.drawable_color_1cdf43, 2));
        colorList.add(new SkinTextColor(R.color.color_f91b1b, R.drawable.drawable_color_f91b1b, 3));
        colorList.add(new SkinTextColor(R.color.color_27e2e1, R.drawable.drawable_color_27e2e1, 4));
        colorList.add(new SkinTextColor(R.color.color_208cf8, R.drawable.drawable_color_208cf8, 5));
        colorList.add(new SkinTextColor(R.color.color_fce35f, R.drawable.drawable_color_fce35f, 6));
        colorList.add(new SkinTextColor(R.color.color_ff9831, R.drawable.drawable_color_ff9831, 7));
        colorList.add(new SkinTextColor(R.color.color_f52fcd, R.drawable.drawable_color_f52fcd, 8));
        colorList.add(new SkinTextColor(R.color.color_a54bff, R.drawable.drawable_color_a54bff, 9));
        // The saved index is used directly as the list position, so it must lie in 0 to 9. A saved
        // 4 returns R.color.color_27e2e1, and a value outside the range throws
        // IndexOutOfBoundsException.
        return colorList.get(WatchSPUtils.getInstance().getTextColorIndex()).getColor_id();
    }

    //皮肤背景颜色
    public List<SkinBgColor> bgColorList() {
        // Uses the same colors and drawables as the text palette, held as separate SkinBgColor
        // objects so that text and background choices are marked independently.
        List<SkinBgColor> colorList = new ArrayList<>();
        colorList.add(new SkinBgColor(R.color.color_ffffff, R.drawable.drawable_color_ffffff, 0));
        colorList.add(new SkinBgColor(R.color.color_171717, R.drawable.drawable_color_171717, 1));
        colorList.add(new SkinBgColor(R.color.color_1cdf43, R.drawable.drawable_color_1cdf43, 2));
        colorList.add(new SkinBgColor(R.color.color_f91b1b, R.drawable.drawable_color_f91b1b, 3));
        colorList.add(new SkinBgColor(R.color.color_27e2e1, R.drawable.drawable_color_27e2e1, 4));
        colorList.add(new SkinBgColor(R.color.color_208cf8, R.drawable.drawable_color_208cf8, 5));
        colorList.add(new SkinBgColor(R.color.color_fce35f, R.drawable.drawable_color_fce35f, 6));
        colorList.add(new SkinBgColor(R.color.color_ff9831, R.drawable.drawable_color_ff9831, 7));
        colorList.add(new SkinBgColor(R.color.color_f52fcd, R.drawable.drawable_color_f52fcd, 8));
        colorList.add(new SkinBgColor(R.color.color_a54bff, R.drawable.drawable_color_a54bff, 9));

        // Despite the local's name, this reads the background index; the matching entry is the
        // only one marked selected.
        int textColorIndex = WatchSPUtils.getInstance().getBgColorIndex();
        for (SkinBgColor color : colorList) {
            if (color.getBg_color_index() == textColorIndex) {
                color.setSelected(true);
            }
        }
        return colorList;
    }

    //根据保存的下标 获取皮肤背景颜色ColorId
    public int getSkinBgColor() {
        List<SkinBgColor> colorList = new ArrayList<>();
        colorList.add(new SkinBgColor(R.color.color_ffffff, R.drawable.drawable_color_ffffff, 0));
        colorList.add(new SkinBgColor(R.color.color_171717, R.drawable.drawable_color_171717, 1));
        colorList.add(new SkinBgColor(R.color.color_1cdf43, R.drawable.drawable_color_1cdf43, 2));
        colorList.add(new SkinBgColor(R.color.color_f91b1b, R.drawable.drawable_color_f91b1b, 3));
        colorList.add(new SkinBgColor(R.color.color_27e2e1, R.drawable.drawable_color_27e2e1, 4));
        colorList.add(new SkinBgColor(R.color.color_208cf8, R.drawable.drawable_color_208cf8, 5));
        colorList.add(new SkinBgColor(R.color.color_fce35f, R.drawable.drawable_color_fce35f, 6));
        colorList.add(new SkinBgColor(R.color.color_ff9831, R.drawable.drawable_color_ff9831, 7));
        colorList.add(new SkinBgColor(R.color.color_f52fcd, R.drawable.drawable_color_f52fcd, 8));
        colorList.add(new SkinBgColor(R.color.color_a54bff, R.drawable.drawable_color_a54bff, 9));


        // As with text color, the saved background index must lie in 0 to 9 because it is taken as
        // the list position; for example, 0 returns R.color.color_ffffff.
        return colorList.get(WatchSPUtils.getInstance().getBgColorIndex()).getColor_id();
    }
}
