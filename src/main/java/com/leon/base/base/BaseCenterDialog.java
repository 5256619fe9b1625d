/*
 * Centred dialog base using R.style.dialog whose window is 80% of the screen width. onCreate
 * inflates getViewId, sizes and centres the window, then calls init for subclass setup.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.leon.base.R;

public class BaseCenterDialog extends Dialog {

    public BaseCenterDialog(@NonNull Context context) {
        super(context,R.style.dialog);
    }

    /**
     * Subclasses must return a real layout; 0 makes setContentView fail.
     */
    protected int getViewId() {
        return 0;
    }

    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        initParams();
        init();
    }

    //初始化dialog参数
    private void initParams() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Width in pixels, truncated to an int. A 1080 px display gives 1080 * 0.8 = 864.0, so
        // 864; the height keeps the style's value.
        attrs.width = (int) (getScreenWidth() * 0.8);
        getWindow().setAttributes(attrs);
        getWindow().setGravity(Gravity.CENTER);
        // Transparent background, so only the layout's own shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //获取屏幕宽
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    //获取屏幕高
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

}
