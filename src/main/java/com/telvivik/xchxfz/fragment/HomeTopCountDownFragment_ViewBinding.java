/*
 * Generated binder for HomeTopCountDownFragment. It finds the required time text and amplify
 * views, sends amplify clicks through a debouncing listener to amplifyClick, and on unbind clears
 * the field and the listener.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeTopCountDownFragment_ViewBinding implements Unbinder {
  private HomeTopCountDownFragment target;

  private View amplifyView;

  public HomeTopCountDownFragment_ViewBinding(final HomeTopCountDownFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks either id or time_tv is not a TextView.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amplify_iv, "method 'amplifyClick'");
    amplifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.amplifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeTopCountDownFragment target = this.target;
    // Target is cleared on the first call, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;

    // The listener is removed so the view no longer calls into the fragment.
    amplifyView.setOnClickListener(null);
    amplifyView = null;
  }
}
