/*
 * Binds the activity's views and click handlers in the constructor and releases them in unbind(),
 * which may run only once because the nulled target marks the binding as cleared. Seven view
 * references are kept alongside the target so unbind() can detach every listener, including the
 * four views whose clicks are bound without a matching field on the activity.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.CountDownView;

/**
 * Butter Knife style binder: wires CountDownActivity's fields and click handlers to views found
 * under a root view, and undoes it in unbind().
 */
public class CountDownActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() call is detected.
   */
  private CountDownActivity target;

  /**
   * These seven fields keep each clickable view so its listener can be removed later, since back,
   * menu, alarm and music are never stored on the target.
   */
  private View startView;

  private View pauseView;

  private View resetView;

  private View backView;

  private View menuView;

  private View alarmView;

  private View musicView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is absent or the view is not of the requested class; the
    // quoted description only goes into that error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountDownView.class);
    // Views that are both a field and a click target are found once, cast into the field,
    // remembered for unbind() and given their listener.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'startClick'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_tv, "field 'pause_tv' and method 'pauseClick'");
    target.pause_tv = Utils.castView(view, R.id.pause_tv, "field 'pause_tv'", TextView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'reset_tv' and method 'resetClick'");
    target.reset_tv = Utils.castView(view, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
    // From here on the views only carry a click method, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_iv, "method 'menuClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_iv, "method 'alarmClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_iv, "method 'musicClick'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.musicClick();
      }
    });
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    // Calling unbind() twice throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.count_down_view = null;
    target.start_tv = null;
    target.pause_tv = null;
    target.reset_tv = null;

    // Removing each listener drops the anonymous click classes, which hold a reference to the
    // activity.
    startView.setOnClickListener(null);
    startView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
