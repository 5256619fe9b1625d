/*
 * Static view helpers: the screen width in pixels from the context's display metrics, and
 * detaching a view from its parent so it can be added elsewhere.
 */
package com.leon.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 界面工具
 */
public class UIUtils {

    /**
     * 屏幕宽（px）
     */
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把 view 从它的父布局中移除
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // A null view, or one whose parent is not a ViewGroup such as a detached view, is left
            // as it is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
