package com.telvivik.xchxfz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class PermissionUtils {

    /**
     * Request code of the overlay permission screen, which the callers' onActivityResult check.
     */
    public static final int OVERLAY_REQUEST_CODE = 3302;

    private static PermissionUtils utils = null;

    public static PermissionUtils getInstance() {
        if (utils == null) {
            synchronized (PermissionUtils.class) {
                utils = new PermissionUtils();
            }
        }
        return utils;
    }

    /**
     * Before Android 6 the overlay permission is granted at install, so it is always held.
     */
    public boolean hasOverlayPerimssion(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Opens the system screen for this app's overlay permission; the result comes back to the
     * activity's onActivityResult with OVERLAY_REQUEST_CODE.
     */
    public void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, OVERLAY_REQUEST_CODE);
    }
}
