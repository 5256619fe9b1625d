/*
 * Base dialog using R.style.dialog that shows a subclass-supplied layout in a window stretched to
 * the full display width, pinned to the top, with a transparent background. Subclasses override
 * getViewId for the layout and init for setup, which runs after the window is configured.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.leon.base.R;

public class BaseTopDialog extends Dialog {

    public BaseTopDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before init runs, so a subclass's init can look up views from the layout
        // given by getViewId.
        setContentView(getViewId());
        initParams();
        init();
    }

    private void initParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is changed; the height keeps whatever the existing window attributes
        // hold.
        params.width = getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//Dialog背景色透明
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's width in pixels, read from the WindowManager of the
        // dialog's context.
        return windowManager.getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    protected void init() {}
    protected int getViewId() {return 0;}
}
