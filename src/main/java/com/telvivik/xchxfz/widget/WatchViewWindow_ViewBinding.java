/*
 * Assigns WatchViewWindow's three flip cards and its date text by finding their ids in the source
 * view, and nulls all four on unbind. The one-argument constructor searches inside the target
 * itself. A second unbind throws IllegalStateException, since target is cleared by the first.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class WatchViewWindow_ViewBinding implements Unbinder {
  private WatchViewWindow target;

  public WatchViewWindow_ViewBinding(WatchViewWindow target) {
    this(target, target);
  }

  public WatchViewWindow_ViewBinding(WatchViewWindow target, View source) {
    this.target = target;

    target.bit_hour = Utils.findRequiredViewAsType(source, R.id.bit_flip_1, "field 'bit_hour'", FlipLayout.class);
    target.bit_minute = Utils.findRequiredViewAsType(source, R.id.bit_flip_2, "field 'bit_minute'", FlipLayout.class);
    target.bit_second = Utils.findRequiredViewAsType(source, R.id.bit_flip_3, "field 'bit_second'", FlipLayout.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchViewWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target is cleared before its fields, so a repeated call fails at the check above instead
    // of nulling again.
    target.bit_hour = null;
    target.bit_minute = null;
    target.bit_second = null;
    target.date_tv = null;
  }
}
