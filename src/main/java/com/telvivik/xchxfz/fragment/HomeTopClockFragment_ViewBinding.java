/*
 * Connects HomeTopClockFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and routes clicks on the amplify view to amplifyClick;
 * unbind undoes every one of these steps.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeTopClockFragment_ViewBinding implements Unbinder {
  private HomeTopClockFragment target;

  private View amplifyView;

  /**
   * The findRequired calls throw if an id is absent or the view has another type, so the layout
   * must contain all five ids.
   */
  public HomeTopClockFragment_ViewBinding(final HomeTopClockFragment target, View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", FrameLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.bg_image_iv = Utils.findRequiredViewAsType(source, R.id.bg_image_iv, "field 'bg_image_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amplify_iv, "method 'amplifyClick'");
    // Kept so unbind can detach the listener.
    amplifyView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls amplifyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.amplifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeTopClockFragment target = this.target;
    // Target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the fragment itself lives on.
    target.root_layout = null;
    target.time_tv = null;
    target.date_tv = null;
    target.bg_image_iv = null;

    amplifyView.setOnClickListener(null);
    amplifyView = null;
  }
}
