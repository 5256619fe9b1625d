package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

/**
 * Binder for TimerScreenActivity: looks up its two text fields and connects the three click
 * handlers.
 */
public class TimerScreenActivity_ViewBinding implements Unbinder {
  private TimerScreenActivity target;

  private View resetView;

  private View startPauseView;

  private View reduceView;

  public TimerScreenActivity_ViewBinding(TimerScreenActivity target) {
    // Searches from the decor view, so every bound id must be in this window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public TimerScreenActivity_ViewBinding(final TimerScreenActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if time_tv is missing or is not a TextView.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_pause_tv, "field 'start_pause_tv' and method 'startPauseClick'");
    target.start_pause_tv = Utils.castView(view, R.id.start_pause_tv, "field 'start_pause_tv'", TextView.class);
    startPauseView = view;
    // The debouncing listener collapses rapid repeat taps, so startPauseClick does not toggle
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_iv, "method 'reduceClick'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduceClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerScreenActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;
    target.start_pause_tv = null;

    // Clearing listeners removes the anonymous classes' references to the activity.
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
  }
}
