/*
 * Assigns TimerView's three flip-card fields by finding their ids in the source view, which fails
 * if a view is missing or has another type, and clears them again on unbind. The one-argument
 * constructor searches inside the target itself. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.bit_hour = Utils.findRequiredViewAsType(source, R.id.bit_flip_1, "field 'bit_hour'", FlipTimerLayout.class);
    target.bit_minute = Utils.findRequiredViewAsType(source, R.id.bit_flip_2, "field 'bit_minute'", FlipTimerLayout.class);
    target.bit_second = Utils.findRequiredViewAsType(source, R.id.bit_flip_3, "field 'bit_second'", FlipTimerLayout.class);
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bit_hour = null;
    target.bit_minute = null;
    target.bit_second = null;
  }
}
