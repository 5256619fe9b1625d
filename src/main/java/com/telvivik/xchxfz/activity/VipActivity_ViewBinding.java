/*
 * Binds VipActivity's views and click handlers: the constructor looks up each view in a root view,
 * stores six views in the activity's annotated fields, and wires six clickable views to the
 * matching handler methods through DebouncingOnClickListener. It keeps its own references to the
 * clicked views so unbind can detach their listeners later. unbind may run only once; it nulls the
 * activity's fields, removes each listener and drops the kept references.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null as the already-unbound marker.
   */
  private VipActivity target;

  private View backView;

  private View payBtnView;

  private View vipProxyView;

  private View vipSelectView;

  private View wxLayoutView;

  private View zfbLayoutView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw, naming the field or method from the description string, when
    // an id is missing or its view has the wrong type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'wxClick'");
    target.wx_layout = Utils.castView(view, R.id.wx_layout, "field 'wx_layout'", LinearLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfb_layout' and method 'zfbClick'");
    target.zfb_layout = Utils.castView(view, R.id.zfb_layout, "field 'zfb_layout'", LinearLayout.class);
    zfbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zfbClick();
      }
    });
    target.wx_selected_iv = Utils.findRequiredViewAsType(source, R.id.wx_selected_iv, "field 'wx_selected_iv'", ImageView.class);
    target.zfb_selected_iv = Utils.findRequiredViewAsType(source, R.id.zfb_selected_iv, "field 'zfb_selected_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_select_iv, "field 'vip_select_iv' and method 'vipSelectClick'");
    target.vip_select_iv = Utils.castView(view, R.id.vip_select_iv, "field 'vip_select_iv'", ImageView.class);
    vipSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipSelectClick();
      }
    });
    // Back, agreement text and pay button are click targets only, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_proxy_tv, "method 'vipProxyClick'");
    vipProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipProxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn_tv, "method 'payClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.wx_layout = null;
    target.zfb_layout = null;
    target.wx_selected_iv = null;
    target.zfb_selected_iv = null;
    target.vip_select_iv = null;

    // Listeners are removed so these views stop holding handlers that reference the activity.
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    zfbLayoutView.setOnClickListener(null);
    zfbLayoutView = null;
    vipSelectView.setOnClickListener(null);
    vipSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipProxyView.setOnClickListener(null);
    vipProxyView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
