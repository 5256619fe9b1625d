/*
 * Base activity for member pages: it sets the layout from getViewId, makes the status bar
 * translucent and switches its icons to the light style, then runs initDialogs followed by
 * initViews, so subclass views already exist when they are wired.
 */
package com.leon.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.utils.AndroidWorkaround;

/**
 * 会员页基类：沉浸式状态栏。子类用 getViewId 给出布局，onCreate 末尾依次调用 initDialogs、initViews。
 */
public class BaseVipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewId returns 0 unless overridden, and setContentView with 0 throws
        // Resources.NotFoundException.
        setContentView(getViewId());
        immerse();
        setStatusBarFontColor(false);
        initDialogs();
        initViews();
    }

    protected int getViewId() {
        return 0;
    }

    /**
     * 子类初始化dialog在此方法中完成
     */
    protected void initDialogs() {
    }

    protected void initViews() {
    }

    private void immerse() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            // Runs after setContentView, because android.R.id.content is looked up on the window's
            // content root.
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * 状态栏的字体颜色，true是深色，false是浅色
     */
    public void setStatusBarFontColor(boolean isBlack) {
        Window window = getWindow();
        if (isBlack) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
