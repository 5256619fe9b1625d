/*
 * Butter Knife binding that finds the three flip-digit views by id in the source view and assigns
 * them to the CountDownView fields. unbind nulls those fields, and a second call to unbind throws
 * IllegalStateException.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class CountDownView_ViewBinding implements Unbinder {
  private CountDownView target;

  public CountDownView_ViewBinding(CountDownView target) {
    // Using the view itself as the source searches its own inflated children.
    this(target, target);
  }

  public CountDownView_ViewBinding(CountDownView target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a FlipCountDownLayout, and the quoted field
    // name is put in that error.
    target.bit_hour = Utils.findRequiredViewAsType(source, R.id.bit_flip_1, "field 'bit_hour'", FlipCountDownLayout.class);
    target.bit_minute = Utils.findRequiredViewAsType(source, R.id.bit_flip_2, "field 'bit_minute'", FlipCountDownLayout.class);
    target.bit_second = Utils.findRequiredViewAsType(source, R.id.bit_flip_3, "field 'bit_second'", FlipCountDownLayout.class);
  }

  @Override
  public void unbind() {
    CountDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bit_hour = null;
    target.bit_minute = null;
    target.bit_second = null;
  }
}
