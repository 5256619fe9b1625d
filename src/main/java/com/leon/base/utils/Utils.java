/*
 * Helpers reached through a lazily created singleton: the channel name from manifest meta-data,
 * the version name, a process name looked up by pid among running app processes, copying plain
 * text to the clipboard, and opening the record-lookup website in whatever app handles the link.
 * Failed lookups return an empty string or null instead of throwing.
 */
package com.leon.base.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * 通用工具：渠道、版本、进程名、剪贴板、备案号跳转
 */
public class Utils {

    private static Utils utils;

    /**
     * 渠道名写在清单的 meta-data 里
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /**
     * 工信部备案查询网站
     */
    private static final String BEI_AN_URL = "https://beian.miit.gov.cn/";

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static Utils getInstance() {
        if (utils == null) {
            synchronized (Utils.class) {
                utils = new Utils();
            }
        }
        return utils;
    }

    /**
     * 获取渠道名（清单 meta-data UMENG_CHANNEL），没有配置时为空串
     */
    public String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A missing key, or a value stored as a non-string type, gives the "" default.
                return info.metaData.getString(CHANNEL_KEY, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取版本名
     */
    public String getVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据进程id获取进程名
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; that case, like a pid that is not found, gives
        // null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 复制文字到剪贴板
     */
    public void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开备案号查询网站
     */
    public void beiAnHaoJump(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BEI_AN_URL));
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
