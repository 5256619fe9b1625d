/*
 * Shows the battery level as a progress bar. When inflated, it fills the bar from the stored
 * percent, then registers itself with BatteryReceiver. From then on, each battery change is
 * rounded and set on the bar.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnBatteryChangeListener;
import com.telvivik.xchxfz.receiver.BatteryReceiver;
import com.telvivik.xchxfz.utils.WatchSPUtils;

public class BatteryView extends LinearLayout implements OnBatteryChangeListener {

    private ProgressBar progressBar;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = LayoutInflater.from(context)
                .inflate(R.layout.widget_battery, this)
                .findViewById(R.id.progressBar);
        // A stored percent of 0 or below leaves the bar at its layout default.
        if (WatchSPUtils.getInstance().getBatterPercent() > 0)
            progressBar.setProgress(Math.round(WatchSPUtils.getInstance().getBatterPercent()));
        BatteryReceiver.setOnBatteryChangeListener(this);
    }

    @Override
    public void onBatteryChange(float percent) {
        // Math.round maps, for example, 47.5 to 48 and 47.4 to 47.
        progressBar.setProgress(Math.round(percent));
    }
}
