/*
 * Binds UnLockDialog's ad image field and gives the ad, close and VIP views debounced click
 * listeners, each forwarding to the matching dialog method. unbind clears the field, removes all
 * three listeners and drops the stored view references. The one-argument constructor binds against
 * the window's decor view.
 */
package com.telvivik.xchxfz.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class UnLockDialog_ViewBinding implements Unbinder {
  private UnLockDialog target;

  private View adIvView;

  private View closeIvView;

  private View vipIvView;

  public UnLockDialog_ViewBinding(UnLockDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnLockDialog_ViewBinding(final UnLockDialog target, View source) {
    this.target = target;

    View view;
    // ad_iv is both a field and a click target, so the view is found once, cast to ImageView for
    // the field, and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.ad_iv, "field 'ad_iv' and method 'adClick'");
    target.ad_iv = Utils.castView(view, R.id.ad_iv, "field 'ad_iv'", ImageView.class);
    adIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'closeClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_iv, "method 'vipClick'");
    vipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnLockDialog target = this.target;
    // Nulling target before touching the views makes a repeated unbind throw instead of
    // dereferencing views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_iv = null;

    adIvView.setOnClickListener(null);
    adIvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    vipIvView.setOnClickListener(null);
    vipIvView = null;
  }
}
