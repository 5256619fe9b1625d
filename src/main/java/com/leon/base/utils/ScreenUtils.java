/*
 * Width comes from the resource display metrics of the given context, while height comes from the
 * display's real size, so the two values may not describe the same area.
 */
package com.leon.base.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    private static ScreenUtils utils;

    /**
     * The first call creates the instance; getScreenRealHeight is static and needs none.
     */
    public static ScreenUtils getInstance() {
        if (utils == null) {
            synchronized (ScreenUtils.class) {
                utils = new ScreenUtils();
            }
        }
        return utils;
    }

    /**
     * 屏幕宽（px）
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕真实高度（px），包含状态栏和导航栏
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
