/*
 * Static helpers that return the device's brand, manufacturer, model and Android release string
 * straight from Build, plus the current local time as text.
 */
package com.leon.base.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统与设备信息
 */
public class SystemInfoUtil {

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getSystemTime() {
        // A new formatter per call keeps this usable from any thread, since SimpleDateFormat is
        // not thread-safe; the default locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
