/*
 * Turns battery broadcasts into a percentage. A valid reading is saved to WatchSPUtils and
 * forwarded to the one static listener. Every reading is logged, and low levels get an extra log
 * line.
 */
package com.telvivik.xchxfz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.telvivik.xchxfz.listener.OnBatteryChangeListener;
import com.telvivik.xchxfz.utils.WatchSPUtils;

public class BatteryReceiver extends BroadcastReceiver {
   /**
    * Static, so every receiver instance shares one listener; each call to
    * setOnBatteryChangeListener replaces the previous one.
    */
   private static OnBatteryChangeListener onBatteryChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each extra falls back to -1 when missing, so a missing level and scale yields 100 (-1 /
        // -1 * 100); such a broadcast (ACTION_BATTERY_LOW) leaves the stored level as it is.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // 计算电池百分比
        float batteryPct = level / (float) scale * 100;
        // Example: level 45 with scale 100 gives 45.0, which is stored and forwarded.
        if (level >= 0 && scale > 0) {
            WatchSPUtils.getInstance().setBatteryPercent(batteryPct);
            if (onBatteryChangeListener != null) {
                onBatteryChangeListener.onBatteryChange(batteryPct);
            }
        }

        // The log line also prints readings that the check above rejected.
        Log.d("power_receiver", "Battery Percentage: " + batteryPct + "%");

        // 处理其他电池状态变化
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 电量发生变化
            if (batteryPct < 20) {
                // A reading below 20 percent on a change broadcast only adds a log line; nothing
                // else reacts to it here.
                Log.d("power_receiver", "Battery is low!");
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            // 电量低警告
            Log.d("power_receiver", "Battery is very low!");
        }
    }

    /**
     * Passing null stops forwarding, but valid readings are still stored.
     */
    public static void setOnBatteryChangeListener(OnBatteryChangeListener onBatteryChangeListener) {
        BatteryReceiver.onBatteryChangeListener = onBatteryChangeListener;
    }
}
