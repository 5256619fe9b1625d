/*
 * Base for full-screen ad pages: onCreate sets the subclass's layout, applies a translucent status
 * bar and, on devices with a navigation bar, the AndroidWorkaround content adjustment, then calls
 * initViews.
 */
package com.leon.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.utils.AndroidWorkaround;

/**
 * 广告页基类（如后台回到前台的开屏广告页）：沉浸式全屏显示。子类用 getViewId 给出布局，
 * 在 initViews 里加载广告。
 */
public class BaseAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        immerse();
        // initViews runs last, after the content view and window flags are in place.
        initViews();
    }

    /**
     * 0 is not a layout id; subclasses have to override this.
     */
    protected int getViewId() {
        return 0;
    }

    protected void initViews() {
    }

    private void immerse() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }
}
