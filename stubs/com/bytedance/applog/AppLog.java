// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt. It keeps the settings and
// observers it is given, reports nothing, and has no device id.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 归因SDK（替身）：只保存配置，不联网，没有设备id。
 */
public final class AppLog {

    private static boolean encryptAndCompress;
    private static InitConfig initConfig;
    private static IALinkListener aLinkListener;
    private static IActiveCustomParamsCallback activeCustomParams;
    private static IOaidObserver oaidObserver;
    private static final List<IDataObserver> dataObservers = new ArrayList<>();
    private static final Map<String, Object> headerInfo = new HashMap<>();

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeCustomParams = callback;
    }

    /**
     * Keeps the config; the local ids are then "loaded" and are empty, since there is no device id.
     */
    public static void init(Context context, InitConfig config, Activity activity) {
        initConfig = config;
        for (IDataObserver observer : dataObservers) {
            observer.onIdLoaded(getDid(), "", "");
        }
    }

    public static void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    /** 上报事件：替身不联网，不发送 */
    public static void onEventV3(String event, JSONObject params) {
    }

    /** 设备id：没有，返回空串 */
    public static String getDid() {
        return "";
    }
}
