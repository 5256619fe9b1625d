/*
 * ButterKnife binding for SplashActivity. It finds the ad container and progress bar in the source
 * view, casts them and assigns them to the activity's fields. unbind clears both fields and throws
 * if the bindings were already cleared.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;
import com.leon.base.widget.SplashProgressBarView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.splash_pv = Utils.findRequiredViewAsType(source, R.id.splash_pv, "field 'splash_pv'", SplashProgressBarView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_layout = null;
    target.splash_pv = null;
  }
}
