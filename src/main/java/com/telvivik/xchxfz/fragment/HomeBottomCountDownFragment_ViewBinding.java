/*
 * Wires the countdown fragment to its layout. It finds the three wheels and the start/pause label
 * by id in the given root and stores them in the fragment's fields. Clicks on start_pause_tv and
 * reset_tv go to startPauseClick and resetClick through debouncing listeners. unbind undoes this
 * and works only once; a second call throws IllegalStateException.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.weigan.loopview.LoopView;

public class HomeBottomCountDownFragment_ViewBinding implements Unbinder {
  private HomeBottomCountDownFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View startPauseView;

  private View resetView;

  public HomeBottomCountDownFragment_ViewBinding(final HomeBottomCountDownFragment target,
      View source) {
    this.target = target;

    target.hour_loop_view = Utils.findRequiredViewAsType(source, R.id.hour_loop_view, "field 'hour_loop_view'", LoopView.class);
    target.minute_loop_view = Utils.findRequiredViewAsType(source, R.id.minute_loop_view, "field 'minute_loop_view'", LoopView.class);
    target.second_loop_view = Utils.findRequiredViewAsType(source, R.id.second_loop_view, "field 'second_loop_view'", LoopView.class);
    View view;
    // One view is both a bound field and a click target, so it is looked up once and then cast to
    // TextView. A required view missing from the layout makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.start_pause_tv, "field 'start_pause_tv' and method 'startPauseClick'");
    target.start_pause_tv = Utils.castView(view, R.id.start_pause_tv, "field 'start_pause_tv'", TextView.class);
    startPauseView = view;
    // The debouncing listener drops a burst of repeated clicks, so one tap toggles the state once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPauseClick();
      }
    });
    // reset_tv has a click handler but no field, so it is only found and kept for unbinding.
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
    HomeBottomCountDownFragment target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references after its view is gone.
    target.hour_loop_view = null;
    target.minute_loop_view = null;
    target.second_loop_view = null;
    target.start_pause_tv = null;

    startPauseView.setOnClickListener(null);
    startPauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
