/*
 * Application entry that keeps a static handle to itself and, right after the base setup,
 * registers a receiver for battery-change broadcasts.
 */
package com.telvivik.xchxfz;

import android.content.Intent;
import android.content.IntentFilter;

import com.telvivik.xchxfz.receiver.BatteryReceiver;
import com.leon.base.base.BaseApp;

public class App  extends BaseApp {

    public static App app;

    private BatteryReceiver batteryReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        sendPowerReceiver();
    }

    /**
     * 注册电量变化广播接收器
     */
    public void sendPowerReceiver() {
        // Kept in a field so the registered instance stays reachable while the app runs.
        batteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }


}
