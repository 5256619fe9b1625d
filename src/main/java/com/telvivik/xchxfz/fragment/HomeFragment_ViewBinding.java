/*
 * Wires the home fragment to its layout. It binds the background image and the six HomeFlipView
 * digits by id from the given root, and sends clicks on theme_iv to themeClick through a
 * debouncing listener. unbind nulls every bound field, removes the listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.HomeFlipView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener. theme_iv has no field on the fragment.
   */
  private View themeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup checks the type as well as the id, so a view of another class under that id
    // fails here rather than later.
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.hour_left_hfv = Utils.findRequiredViewAsType(source, R.id.hour_left_hfv, "field 'hour_left_hfv'", HomeFlipView.class);
    target.hour_right_hfv = Utils.findRequiredViewAsType(source, R.id.hour_right_hfv, "field 'hour_right_hfv'", HomeFlipView.class);
    target.minute_left_hfv = Utils.findRequiredViewAsType(source, R.id.minute_left_hfv, "field 'minute_left_hfv'", HomeFlipView.class);
    target.minute_right_hfv = Utils.findRequiredViewAsType(source, R.id.minute_right_hfv, "field 'minute_right_hfv'", HomeFlipView.class);
    target.second_left_hfv = Utils.findRequiredViewAsType(source, R.id.second_left_hfv, "field 'second_left_hfv'", HomeFlipView.class);
    target.second_right_hfv = Utils.findRequiredViewAsType(source, R.id.second_right_hfv, "field 'second_right_hfv'", HomeFlipView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.theme_iv, "method 'themeClick'");
    themeView = view;
    // The debouncing listener collapses rapid repeated taps, so one tap opens ThemeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seven view fields leaves the fragment holding no references into the detached
    // layout.
    target.bg_iv = null;
    target.hour_left_hfv = null;
    target.hour_right_hfv = null;
    target.minute_left_hfv = null;
    target.minute_right_hfv = null;
    target.second_left_hfv = null;
    target.second_right_hfv = null;

    themeView.setOnClickListener(null);
    themeView = null;
  }
}
