/*
 * Wires the stopwatch fragment to its layout. It binds start_pause_tv to its field, and sends
 * clicks on it and on reset_tv to startPauseClick and resetClick through debouncing listeners.
 * unbind clears the field and both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeBottomTimerFragment_ViewBinding implements Unbinder {
  private HomeBottomTimerFragment target;

  private View startPauseView;

  private View resetView;

  public HomeBottomTimerFragment_ViewBinding(final HomeBottomTimerFragment target, View source) {
    this.target = target;

    View view;
    // The start/pause view is both a field and a click target, so it is found once and then cast
    // to TextView. A missing required view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.start_pause_tv, "field 'start_pause_tv' and method 'startPauseClick'");
    target.start_pause_tv = Utils.castView(view, R.id.start_pause_tv, "field 'start_pause_tv'", TextView.class);
    startPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPauseClick();
      }
    });
    // reset_tv is not kept as a field, only as resetView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomTimerFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_pause_tv = null;

    // Removing the listeners stops clicks from reaching a fragment whose bindings are gone.
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
