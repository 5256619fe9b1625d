/*
 * Centred dialog base using R.style.dialog. onCreate inflates getViewId, applies the window
 * settings, then calls the init hook, so subclasses override getViewId and do their view setup in
 * init. Unlike BaseCenterDialog, it keeps the window's own width and resizes for the soft
 * keyboard.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.leon.base.R;

public class BaseCenter2Dialog extends Dialog {

    public BaseCenter2Dialog(@NonNull Context context) {
        super(context, R.style.dialog);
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
        // The attributes are written back unchanged, so width and height stay as the dialog style
        // sets them.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        getWindow().setAttributes(attrs);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window resizes when the keyboard opens, keeping input fields above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //获取屏幕宽
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    //获取屏幕高
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

}
