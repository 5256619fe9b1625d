/*
 * Checks the device for extra displays, a missing SIM card, developer options, USB debugging and
 * new screenshot images. Each hit goes to detected, which records the item and calls
 * equipmentShield. Ads close once any recorded item also appears in the saved shield list.
 * equipmentShield can also run after the startup config arrives, so hits recorded earlier take
 * effect then. The close flag only goes one way. The two ongoing detectors are shared,
 * reference-counted listeners, and pages must start and stop them in matching pairs.
 */
package com.leon.base.shield;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 设备检测屏蔽。各项检测命中后记下检测项；检测项写在服务器下发的渠道屏蔽列表
 * （getAppInteface 的 appShieldEntity，经 SPUtils.getAppShield 保存）里时关闭广告：
 * 置关闭标记并发送 ShieldCloseAdEvent。
 * 列表里可写的检测项：screenRecord、appRunningRecord、simCard、developerMode、adbMode、screenShot。
 */
public class ShieldUtils {

    private static final String TAG = "shield_utils";

    /**
     * These strings serve as record keys and as the exact entries matched against the server
     * shield list, so renaming one stops it from matching.
     */
    private static final String SCREEN_RECORD = "screenRecord";
    private static final String APP_RUNNING_RECORD = "appRunningRecord";
    private static final String SIM_CARD = "simCard";
    private static final String DEVELOPER_MODE = "developerMode";
    private static final String ADB_MODE = "adbMode";
    private static final String SCREEN_SHOT = "screenShot";

    /**
     * Shared instance created on first use; all detection state below lives in it.
     */
    private static ShieldUtils utils;

    /**
     * 已命中的检测项
     */
    private final Set<String> detectRecord = new LinkedHashSet<>();
    /**
     * 是否因屏蔽关闭广告
     */
    private boolean shieldCloseAd = false;

    /**
     * 运行中录屏检测：页面每开始一次检测加一，停止一次减一，为 0 时注销
     */
    private int appRunningRecordCount = 0;
    /**
     * Kept so the same manager unregisters the listener; both are cleared only when the count
     * falls to 0.
     */
    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;

    /**
     * 截屏检测，计数同上
     */
    private int screenShotCount = 0;
    private ContentResolver contentResolver;
    private ContentObserver screenShotObserver;

    public static ShieldUtils getInstance() {
        if (utils == null) {
            synchronized (ShieldUtils.class) {
                utils = new ShieldUtils();
            }
        }
        return utils;
    }

    /**
     * 录屏/投屏检测：除默认屏幕外还有其它显示设备
     */
    public void screenRecord(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // The default display is always listed, so more than one means a mirrored, cast or virtual
        // display is present at the moment of the call.
        if (dm.getDisplays().length > 1) {
            detected(context, SCREEN_RECORD);
        }
    }

    /**
     * 应用运行中开始录屏/投屏的检测：监听新增的显示设备，直到 stopAppRunningRecordDetect
     */
    public void appRunningRecordDetect(Context context) {
        // The count rises on every call, even when the listener already exists. For example, two
        // pages start, one stops, the count is 1 and the listener stays.
        appRunningRecordCount++;
        if (displayListener != null) {
            return;
        }
        // The application context keeps the long-lived listener from holding the page that started
        // it.
        final Context appContext = context.getApplicationContext();
        displayManager = (DisplayManager) appContext.getSystemService(Context.DISPLAY_SERVICE);
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                // Any display added while listening counts as a hit; removals and changes are
                // ignored.
                detected(appContext, APP_RUNNING_RECORD);
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
            }
        };
        // Callbacks run on the main thread, so detected and the event post happen there.
        displayManager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));
    }

    public void stopAppRunningRecordDetect() {
        // Guarded so that extra stop calls cannot push the count below 0.
        if (appRunningRecordCount > 0) {
            appRunningRecordCount--;
        }
        // Unregisters only after the last starter stops; a later start registers a fresh listener.
        if (appRunningRecordCount == 0 && displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
            displayListener = null;
        }
    }

    /**
     * 没有SIM卡
     */
    public void simCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only an absent SIM counts; locked, not-ready and unknown states are not hits.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            detected(context, SIM_CARD);
        }
    }

    /**
     * 开发者模式已打开
     */
    public void developerMode(Context context) {
        // A missing setting defaults to 0, so only an explicit 1 counts as enabled.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            detected(context, DEVELOPER_MODE);
        }
    }

    /**
     * USB调试已打开
     */
    public void adbMode(Context context) {
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            detected(context, ADB_MODE);
        }
    }

    /**
     * 截屏检测：监听相册新增图片，文件名或路径含 screenshot 即为截屏，直到 stopScreenShotDetect
     */
    public void screenShotDetect(Context context) {
        // Counted like appRunningRecordCount; every start needs a matching stopScreenShotDetect.
        screenShotCount++;
        if (screenShotObserver != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        contentResolver = appContext.getContentResolver();
        screenShotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (isScreenShot(uri)) {
                    detected(appContext, SCREEN_SHOT);
                }
            }
        };
        // Passing true also reports changes under the collection, so onChange is told about single
        // new image URIs.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    public void stopScreenShotDetect() {
        if (screenShotCount > 0) {
            screenShotCount--;
        }
        if (screenShotCount == 0 && screenShotObserver != null) {
            contentResolver.unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
    }

    //新增的图片是否截屏
    private boolean isScreenShot(Uri uri) {
        // A null URI from onChange is treated as not a screenshot.
        if (uri == null) {
            return false;
        }
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even if reading throws, and a null cursor is
        // skipped.
        try (Cursor cursor = contentResolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Name and path are joined and lower-cased, so a file Screenshot_1.png and a
                // Screenshots folder both match; a null column becomes the text null.
                String name = cursor.getString(0) + " " + cursor.getString(1);
                return name.toLowerCase(Locale.ROOT).contains("screenshot");
            }
        }
        return false;
    }

    //记录命中的检测项，并按屏蔽列表判断是否关闭广告
    private void detected(Context context, String item) {
        Log.e(TAG, "检测命中 " + item);
        // A set, so repeated hits on one item are stored once, in first-hit order.
        detectRecord.add(item);
        // Each hit reruns the full comparison, which also applies items recorded before the list
        // was saved.
        equipmentShield(context, 1);
    }

    /**
     * 设备屏蔽：已命中的检测项有一项在渠道屏蔽列表里时关闭广告
     *
     * @param type 1 检测命中时，2 启动流程拿到服务器配置后
     */
    public void equipmentShield(Context context, int type) {
        // Once ads are closed nothing more is checked, so ShieldCloseAdEvent is posted at most
        // once per process.
        if (shieldCloseAd) {
            return;
        }
        List<String> shieldList = SPUtils.getInstance(context).getAppShield();
        // With no saved list, hits stay recorded only, until a later call such as type 2 after
        // startup.
        if (shieldList == null) {
            return;
        }
        // For example, the record holds simCard then adbMode and the list holds adbMode: simCard
        // misses, adbMode matches, the flag is set and one event is posted.
        for (String item : detectRecord) {
            if (shieldList.contains(item)) {
                Log.e(TAG, "设备屏蔽 type " + type + " , " + item + " , 关闭广告");
                shieldCloseAd = true;
                EventBus.getDefault().post(new ShieldCloseAdEvent());
                return;
            }
        }
    }

    /**
     * 是否有命中的检测项
     */
    public boolean getDetectRecord() {
        // True once any item has been detected, whether or not it is in the shield list.
        return !detectRecord.isEmpty();
    }

    /**
     * 是否因屏蔽关闭广告
     */
    public boolean getShieldCloseAd() {
        return shieldCloseAd;
    }
}
