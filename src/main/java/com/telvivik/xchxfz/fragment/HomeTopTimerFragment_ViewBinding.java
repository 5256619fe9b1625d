/*
 * Generated binder for HomeTopTimerFragment. It finds the required time text and amplify views,
 * routes debounced amplify clicks to amplifyClick, and on unbind clears the field and the
 * listener.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeTopTimerFragment_ViewBinding implements Unbinder {
  private HomeTopTimerFragment target;

  private View amplifyView;

  public HomeTopTimerFragment_ViewBinding(final HomeTopTimerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from the layout or time_tv is not a TextView.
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
    HomeTopTimerFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;

    // Removing the listener stops the view from calling back into the fragment.
    amplifyView.setOnClickListener(null);
    amplifyView = null;
  }
}
