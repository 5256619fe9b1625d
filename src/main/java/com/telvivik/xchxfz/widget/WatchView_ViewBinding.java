/*
 * Assigns WatchView's cards, flip views, tagline, margin view, battery view, date and weekday
 * fields by finding their ids in the source view, and wires a tagline tap to taglineClick().
 * unbind nulls those fields, then removes the tagline's click listener using the view it kept
 * aside. It works once; a second call throws IllegalStateException because target is already null.
 * The one-argument constructor searches inside the target itself.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class WatchView_ViewBinding implements Unbinder {
  private WatchView target;

  private View taglineView;

  public WatchView_ViewBinding(WatchView target) {
    this(target, target);
  }

  public WatchView_ViewBinding(final WatchView target, View source) {
    this.target = target;

    View view;
    target.hour_cv = Utils.findRequiredViewAsType(source, R.id.hour_cv, "field 'hour_cv'", CardView.class);
    target.hour_flip = Utils.findRequiredViewAsType(source, R.id.hour_flip, "field 'hour_flip'", FlipLayout.class);
    target.minute_cv = Utils.findRequiredViewAsType(source, R.id.minute_cv, "field 'minute_cv'", CardView.class);
    target.minute_flip = Utils.findRequiredViewAsType(source, R.id.minute_flip, "field 'minute_flip'", FlipLayout.class);
    target.second_cv = Utils.findRequiredViewAsType(source, R.id.second_cv, "field 'second_cv'", CardView.class);
    target.second_flip = Utils.findRequiredViewAsType(source, R.id.second_flip, "field 'second_flip'", FlipLayout.class);
    // Found once as a plain View so the same view can fill the field after the cast and also carry
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tagline_tv, "field 'tagline_tv' and method 'taglineClick'");
    target.tagline_tv = Utils.castView(view, R.id.tagline_tv, "field 'tagline_tv'", TextView.class);
    // Kept so unbind can remove the listener after the target's tagline field is nulled.
    taglineView = view;
    // The listener captures target, so it keeps the view reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.taglineClick();
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.second_margin_v = Utils.findRequiredView(source, R.id.second_margin_v, "field 'second_margin_v'");
    target.battery_view = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'battery_view'", BatteryView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.week_tv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hour_cv = null;
    target.hour_flip = null;
    target.minute_cv = null;
    target.minute_flip = null;
    target.second_cv = null;
    target.second_flip = null;
    target.tagline_tv = null;
    target.second_margin_v = null;
    target.battery_view = null;
    target.date_tv = null;
    target.week_tv = null;

    // Removing the listener drops its captured reference to the target.
    taglineView.setOnClickListener(null);
    taglineView = null;
  }
}
