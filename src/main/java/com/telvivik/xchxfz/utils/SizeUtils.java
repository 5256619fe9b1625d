/*
 * Supplies the size options for the dial and for skin text, and maps the saved text size index to
 * concrete sizes for different screens. Lists are rebuilt on each call with the saved choice
 * marked selected, and the getters read the index from WatchSPUtils each time.
 */
package com.telvivik.xchxfz.utils;

import com.telvivik.xchxfz.model.SkinTextSize;
import com.leon.base.watch.model.Size;

import java.util.ArrayList;
import java.util.List;

public class SizeUtils {
    private static SizeUtils utils;

    public static SizeUtils getInstance() {
        if (utils == null) {
            synchronized (SizeUtils.class) {
                utils = new SizeUtils();
            }
        }
        return utils;
    }

    //表盘大小list
    public List<Size> sizeList() {
        // Dial sizes use indexes 1 to 3; a saved value outside that range leaves none selected.
        List<Size> sizeList = new ArrayList<>();
        sizeList.add(new Size("大", 1, false));
        sizeList.add(new Size("中", 2, false));
        sizeList.add(new Size("小", 3, false));

        int saveIndex = WatchSPUtils.getInstance().getWatchSize();
        for (Size size : sizeList) {
            if (size.getIndex() == saveIndex) {
                size.setSelected(true);
            }
        }

        return sizeList;
    }


    //皮肤字体大小list
    public List<SkinTextSize> textSizeList() {
        List<SkinTextSize> textSizeList = new ArrayList<>();
        // Text size options use indexes 0 to 2, equal to their list positions, with sizes 79, 57
        // and 38.
        textSizeList.add(new SkinTextSize(79, "大", 0));
        textSizeList.add(new SkinTextSize(57, "中", 1));
        textSizeList.add(new SkinTextSize(38, "小", 2));
        int textSizeIndex = WatchSPUtils.getInstance().getTextSizeIndex();
        for (SkinTextSize size : textSizeList) {
            if (size.getText_size_index() == textSizeIndex) {
                size.setSelected(true);
            }
        }
        return textSizeList;
    }

    //根据保存的下标 获取皮肤字体大小
    public int getSkinTextSize() {
        List<SkinTextSize> textSizeList = new ArrayList<>();
        textSizeList.add(new SkinTextSize(79, "大", 0));
        textSizeList.add(new SkinTextSize(57, "中", 1));
        textSizeList.add(new SkinTextSize(38, "小", 2));
        // The index is used as a list position, so it must be 0 to 2. A saved 1 returns 57, and
        // any value outside the range throws IndexOutOfBoundsException.
        return textSizeList.get(WatchSPUtils.getInstance().getTextSizeIndex()).getText_size_id();
    }

    //时钟服务 大小
    public int getSkinTextSizeClockService() {
        int textSize = 0;
        // Index 0 and any unknown value fall to the default, so an out-of-range index gives the
        // large size instead of failing; a saved 2 gives 32.
        switch (WatchSPUtils.getInstance().getTextSizeIndex()) {
            case 1:
                textSize = 50;
                break;
            case 2:
                textSize = 32;
                break;
            default:
                textSize = 62;
                break;
        }
        return textSize;
    }
    //时钟Fragment 大小
    public int getSkinTextSizeClockFragment() {
        int textSize = 0;
        // Follows the same rule as the clock service sizes, with 66, 52 and 40 for indexes 0, 1
        // and 2.
        switch (WatchSPUtils.getInstance().getTextSizeIndex()) {
            case 1:
                textSize = 52;
                break;
            case 2:
                textSize = 40;
                break;
            default:
                textSize = 66;
                break;
        }
        return textSize;
    }
    //时钟Activity 大小
    public int getSkinTextSizeClockActivity() {
        int textSize = 0;
        // Follows the same rule again, with 125, 96 and 72 for indexes 0, 1 and 2.
        switch (WatchSPUtils.getInstance().getTextSizeIndex()) {
            case 1:
                textSize = 96;
                break;
            case 2:
                textSize = 72;
                break;
            default:
                textSize = 125;
                break;
        }
        return textSize;
    }


}
