package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.TimerView;

/**
 * Butter Knife style binder: wires TimerActivity's fields and click handlers to views found under
 * a root view, and undoes it in unbind().
 */
public class TimerActivity_ViewBinding implements Unbinder {
  private TimerActivity target;

  private View startView;

  private View pauseView;

  private View resetView;

  private View backView;

  private View musicView;

  public TimerActivity_ViewBinding(TimerActivity target) {
    // Uses the window's decor view as the search root, so all bound ids must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'startClick'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    startView = view;
    // DebouncingOnClickListener drops further clicks until the current one is posted through, so a
    // fast double tap calls startClick once.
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
    target.timer_view = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'timer_view'", TimerView.class);
    // Only the click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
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
    TimerActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_tv = null;
    target.pause_tv = null;
    target.reset_tv = null;
    target.timer_view = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous
    // classes.
    startView.setOnClickListener(null);
    startView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
