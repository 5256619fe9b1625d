/*
 * Binds ClockScreenActivity's four view fields and its reduceClick handler to the layout, and
 * releases them again in unbind.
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

public class ClockScreenActivity_ViewBinding implements Unbinder {
  private ClockScreenActivity target;

  private View reduceView;

  public ClockScreenActivity_ViewBinding(ClockScreenActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClockScreenActivity_ViewBinding(final ClockScreenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", FrameLayout.class);
    target.bg_image_iv = Utils.findRequiredViewAsType(source, R.id.bg_image_iv, "field 'bg_image_iv'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reduce_iv, "method 'reduceClick'");
    reduceView = view;
    // Fast repeated taps on the reduce button are debounced, so finish is requested once per
    // handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClockScreenActivity target = this.target;
    // Calling unbind twice fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.bg_image_iv = null;
    target.time_tv = null;
    target.date_tv = null;

    // The listener is removed so the view no longer references the activity through it.
    reduceView.setOnClickListener(null);
    reduceView = null;
  }
}
