/*
 * Connects HomeNewActivity to its layout. Every annotated view is looked up by id and assigned to
 * its field, and the six clickable ones get a DebouncingOnClickListener that forwards to the
 * matching handler. Each clickable view is also kept here so unbind can detach its listener.
 * unbind clears the activity's fields and listeners and can run only once.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.HomeBottomView;
import com.telvivik.xchxfz.widget.HomeTopView;

public class HomeNewActivity_ViewBinding implements Unbinder {
  private HomeNewActivity target;

  /**
   * Held only so unbind can remove their click listeners; the activity fields are nulled
   * separately.
   */
  private View tabClockView;
  private View tabTimerView;
  private View tabCountdownView;
  private View skinView;
  private View personalView;
  private View overlayView;

  public HomeNewActivity_ViewBinding(HomeNewActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeNewActivity_ViewBinding(final HomeNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // expected type. The message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tab_clock_tv, "field 'tab_clock_tv' and method 'tabClockClick'");
    target.tab_clock_tv = Utils.castView(view, R.id.tab_clock_tv, "field 'tab_clock_tv'", TextView.class);
    tabClockView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap on a tab runs tabChange only once.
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
      // These two views and ad_layout have no click handler, so they are only found, cast and
      // assigned.
      target.home_top_view = Utils.findRequiredViewAsType(source, R.id.home_top_view, "field 'home_top_view'", HomeTopView.class);
    target.home_bottom_view = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'home_bottom_view'", HomeBottomView.class);
    view = Utils.findRequiredView(source, R.id.skin_iv, "field 'skin_iv' and method 'skinClick'");
    target.skin_iv = Utils.castView(view, R.id.skin_iv, "field 'skin_iv'", ImageView.class);
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skinClick();
      }
    });
      view = Utils.findRequiredView(source, R.id.personal_iv, "field 'personal_iv' and method 'personalClick'");
    target.personal_iv = Utils.castView(view, R.id.personal_iv, "field 'personal_iv'", ImageView.class);
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personalClick();
      }
    });
      view = Utils.findRequiredView(source, R.id.overlay_tv, "field 'overlay_tv' and method 'overlayClick'");
    target.overlay_tv = Utils.castView(view, R.id.overlay_tv, "field 'overlay_tv'", TextView.class);
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.overlayClick();
      }
    });
      target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast with this exception instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_clock_tv = null;
    target.tab_timer_tv = null;
    target.tab_countdown_tv = null;
    target.home_top_view = null;
    target.home_bottom_view = null;
    target.skin_iv = null;
    target.personal_iv = null;
    target.overlay_tv = null;
    target.ad_layout = null;

    // Listeners are removed so the views no longer hold a path back to the activity after unbind.
    tabClockView.setOnClickListener(null);
    tabClockView = null;
    tabTimerView.setOnClickListener(null);
    tabTimerView = null;
    tabCountdownView.setOnClickListener(null);
    tabCountdownView = null;
    skinView.setOnClickListener(null);
    skinView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
  }
}
