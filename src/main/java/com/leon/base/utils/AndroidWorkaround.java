/*
 * Keeps the first child of the content view as tall as the bottom edge of the window's visible
 * frame. A global-layout listener on that child re-reads the frame after each layout pass and,
 * only when the edge has moved, writes it into the child's layout height and requests layout. The
 * listener alone keeps the helper object reachable, so assistActivity returns nothing.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的设备上，让内容布局的高度跟随可见区域，内容不被导航栏挡住
 */
public class AndroidWorkaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * @param content android.R.id.content
     */
    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        // The view passed in must be a ViewGroup with at least one child, or the cast or
        // getLayoutParams call throws.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass resizes unless the edge is 0; the
        // check also stops each requestLayout from setting off another resize of the same size.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //可见区域的底边，即导航栏之上的高度
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom is in screen coordinates, so on a 2340 px tall screen with a 140 px bar it
        // gives 2200, used directly as a height.
        return r.bottom;
    }

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, so the check returns false
        // instead of throwing.
        return id > 0 && res.getBoolean(id);
    }
}
