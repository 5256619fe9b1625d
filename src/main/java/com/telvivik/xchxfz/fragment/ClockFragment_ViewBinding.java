/*
 * Binds ClockFragment's seven view fields from the fragment's root view and wires debounced clicks
 * on the three tabs and the float button to the fragment's handlers. Each view that is both a
 * field and a click target is looked up once, cast for the field, and kept in a reference so
 * unbind can remove its listener. unbind nulls every field, clears the four listeners and their
 * references, and may run only once.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.HomeBottomView;
import com.telvivik.xchxfz.widget.HomeTopView;

public class ClockFragment_ViewBinding implements Unbinder {
  private ClockFragment target;

  private View tabClockView;

  private View tabTimerView;

  private View tabCountdownView;

  private View overlayView;

  /**
   * Only this two-argument form exists, so the caller supplies the root view; ClockFragment passes
   * getFragmentView().
   */
  public ClockFragment_ViewBinding(final ClockFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_clock_tv, "field 'tab_clock_tv' and method 'tabClockClick'");
    target.tab_clock_tv = Utils.castView(view, R.id.tab_clock_tv, "field 'tab_clock_tv'", TextView.class);
    tabClockView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs tabClockClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_timer_tv, "field 'tab_timer_tv' and method 'tabTimerClick'");
    target.tab_timer_tv = Utils.castView(view, R.id.tab_timer_tv, "field 'tab_timer_tv'", TextView.class);
    tabTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabTimerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_countdown_tv, "field 'tab_countdown_tv' and method 'tabCountDownClick'");
    target.tab_countdown_tv = Utils.castView(view, R.id.tab_countdown_tv, "field 'tab_countdown_tv'", TextView.class);
    tabCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabCountDownClick();
      }
    });
    // These views only become fields and get no click handler, so no reference to them is kept for
    // unbind.
    target.home_top_view = Utils.findRequiredViewAsType(source, R.id.home_top_view, "field 'home_top_view'", HomeTopView.class);
    target.home_bottom_view = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'home_bottom_view'", HomeBottomView.class);
    view = Utils.findRequiredView(source, R.id.overlay_tv, "field 'overlay_tv' and method 'overlayClick'");
    target.overlay_tv = Utils.castView(view, R.id.overlay_tv, "field 'overlay_tv'", TextView.class);
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.overlayClick();
      }
    });
    target.bottom_menu_layout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottom_menu_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockFragment target = this.target;
    // A second call throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_clock_tv = null;
    target.tab_timer_tv = null;
    target.tab_countdown_tv = null;
    target.home_top_view = null;
    target.home_bottom_view = null;
    target.overlay_tv = null;
    target.bottom_menu_layout = null;

    // Removing the listeners drops each anonymous listener's captured reference to the fragment,
    // which it holds through the final target parameter.
    tabClockView.setOnClickListener(null);
    tabClockView = null;
    tabTimerView.setOnClickListener(null);
    tabTimerView = null;
    tabCountdownView.setOnClickListener(null);
    tabCountdownView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
  }
}
