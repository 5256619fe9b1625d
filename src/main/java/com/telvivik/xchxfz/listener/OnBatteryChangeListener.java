/*
 * Callback that BatteryReceiver invokes with each valid battery percentage it computes.
 */
package com.telvivik.xchxfz.listener;

/**
 * BatteryReceiver keeps one static instance of this interface and calls it after storing the
 * value.
 */
public interface OnBatteryChangeListener {
    void onBatteryChange(float batteryPct);
}
