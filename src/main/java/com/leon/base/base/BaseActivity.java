/*
 * Fixes the startup order for subclasses: layout from getViewId, translucent status bar, light
 * status-bar text and free orientation. After that come the permission and loading dialogs, then
 * the initDialogs and initViews hooks. Because the dialogs exist before the hooks run, subclasses
 * can call showLoading from initViews. Runtime permission results are forwarded to
 * EasyPermissions.
 */
package com.leon.base.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.dialog.LoadingDialog;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.utils.AndroidWorkaround;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class BaseActivity extends AppCompatActivity {

    private PermissionDialog permissionDialog;

    private LoadingDialog loadingDialog;

    /**
     * Request code sent with the camera and location request and matched by EasyPermissions when
     * the result returns.
     */
    private int permissionCode = 1103;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before immerse, which looks up the content view.
        setContentView(getViewId());
        immerse();
        setStatusBarFontColor(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        dialogs();
        initDialogs();
        initViews();
    }

    private void dialogs() {
        permissionDialog = new PermissionDialog(this);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Subclasses must override this with a real layout; setContentView with 0 fails during
     * onCreate.
     */
    protected int getViewId() {
        return 0;
    }

    protected void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    protected void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startActivityResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void immerse() {
        Log.d("base_aty","1");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The content view is adjusted only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * setSystemUiVisibility replaces all flags. True leaves only the light-status-bar flag, giving
     * dark icons; false clears every flag, including any set earlier.
     */
    public void setStatusBarFontColor(boolean isBlack) { //状态栏的字体颜色，true是深色，false是浅色
        Window window = getWindow();
        if (isBlack) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Requests camera and fine location together when either is missing, using the given text as
     * the rationale. It does nothing when both are already granted.
     */
    private void permission(String content) {
        String[] list = new String[]{Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, list)) {
            //请求权限
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, permissionCode, list)
                            .setRationale(content)
                            .setPositiveButtonText("同意")
                            .setNegativeButtonText("取消")
                            .build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 子类初始化dialog在此方法中完成
     */
    protected void initDialogs() {

    }

    protected void initViews() {}

    /**
     * Does nothing before onCreate has created the dialogs.
     */
    protected void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a call while it is hidden does nothing.
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
