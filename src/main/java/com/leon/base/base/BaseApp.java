/*
 * Publishes the Application through the static app field, installs MultiDex at the earliest hook
 * and keeps app-wide state. SDK setup is split into methods the caller invokes: initGromore starts
 * ad mediation and then Umeng analytics, initOAID registers the device-id library, and
 * registerNetworkReceiver listens for connectivity changes. One instance of each of three
 * ad-related activities is remembered so finishAdActivity can close whichever are open.
 */
package com.leon.base.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.ad.GromoreUtils;
import com.leon.base.utils.NetworkChangeReceiver;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class BaseApp extends Application {

    /**
     * Assigned in onCreate; it is null before the application's onCreate has run.
     */
    public static BaseApp app;

    private boolean isUnShowBackAd;
    private AppLooperAdActivity appLooperAdActivity;
    private MediationForegroundActivity mediationForegroundActivity;
    private MarketCommentActivity marketCommentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Install-status collection stays off until TTAdManagerHolder turns it on during ad SDK
        // init.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        app = this;
        x.Ext.init(this);
        Log.d("base_app", "BaseApp 初始化");
    }

    public void initGromore(Application application, String appName) {
        GromoreUtils.getInstance().initGromore(application,appName);
        // Umeng is initialised with its app key from SPUtils, the channel name and an empty push
        // secret.
        UMConfigure.init(this, SPUtils.getInstance(application).getUmengAppId(), Utils.getInstance().getChannelName(application), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void initOAID() {
        DeviceIdentifier.register(this);
    }

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call registers a new receiver and none is unregistered here, so calling twice
        // delivers each change twice.
        registerReceiver(new NetworkChangeReceiver(), intentFilter);
    }

    public void setUnShowBackAd(boolean result) {
        isUnShowBackAd = result;
    }

    /**
     * False until setUnShowBackAd is called.
     */
    public boolean getUnShowBackAd() {
        return isUnShowBackAd;
    }

    /**
     * Each add replaces the earlier reference of that kind, and the matching remove clears it.
     */
    public void addAppLooperAdActivity(AppLooperAdActivity aty) {
        appLooperAdActivity = aty;
    }

    public void removeAppLooperAdActivity() {
        appLooperAdActivity = null;
    }

    public void addMediationForegroundActivity(MediationForegroundActivity aty) {
        mediationForegroundActivity = aty;
    }

    public void removeMediationForegroundActivity() {
        mediationForegroundActivity = null;
    }

    public void addMarketCommentActivity(MarketCommentActivity aty) {
        marketCommentActivity = aty;
    }

    public void removeMarketCommentActivity() {
        marketCommentActivity = null;
    }

    /**
     * Finishes each registered activity but keeps the references; only the remove methods clear
     * them.
     */
    public void finishAdActivity() {
        if (appLooperAdActivity != null) {
            appLooperAdActivity.finish();
        }
        if (mediationForegroundActivity != null) {
            mediationForegroundActivity.finish();
        }
        if (marketCommentActivity != null) {
            marketCommentActivity.finish();
        }
    }

}
