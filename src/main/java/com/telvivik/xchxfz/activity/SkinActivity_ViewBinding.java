/*
 * ButterKnife binding for SkinActivity. The constructor finds the indicator and pager in the
 * source view and casts them to their field types. It also attaches a debounced click listener on
 * top_view that calls topViewClick. unbind clears those fields and the listener, and it may be
 * called only once.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SkinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private SkinActivity target;

  /**
   * Held only so that unbind can detach the click listener from it.
   */
  private View topView;

  public SkinActivity_ViewBinding(SkinActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SkinActivity_ViewBinding(final SkinActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.top_view, "method 'topViewClick'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.view_pager = null;

    // Detaching the listener drops its reference to the activity.
    topView.setOnClickListener(null);
    topView = null;
  }
}
