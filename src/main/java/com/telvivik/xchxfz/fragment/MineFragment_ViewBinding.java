/*
 * Binds MineFragment's views. The constructor finds each view by id in source, stores it in the
 * fragment's field, and for click targets attaches a DebouncingOnClickListener that calls the
 * matching fragment method. unbind reverses all of it: it nulls the fragment's fields, detaches
 * every listener and drops its own references. It can run only once; a second call throws because
 * target is already null.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Each click view is kept only so unbind can remove its listener; account_layout and the other
   * rows with no fragment field are reachable only through these.
   */
  private View vipBtnClickView;

  private View switchClickView;

  private View beiAnHaoClickView;

  private View pjyxClickView;

  private View personalClickView;

  private View yjfkClickView;

  private View yhxyClickView;

  private View yszcClickView;

  private View sdkClickView;

  private View qdClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from source or the view has the wrong type.
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.vip_date_tv = Utils.findRequiredViewAsType(source, R.id.vip_date_tv, "field 'vip_date_tv'", TextView.class);
    target.vip_remark_tv = Utils.findRequiredViewAsType(source, R.id.vip_remark_tv, "field 'vip_remark_tv'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast for the field
    // and given the listener.
    View view = Utils.findRequiredView(source, R.id.vip_btn_tv, "field 'vip_btn_tv' and method 'vipBtnClick'");
    target.vip_btn_tv = Utils.castView(view, R.id.vip_btn_tv, "field 'vip_btn_tv'", TextView.class);
    vipBtnClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv' and method 'beiAnHaoClick'");
    target.bei_an_hao_tv = Utils.castView(view, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv'", TextView.class);
    beiAnHaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beiAnHaoClick();
      }
    });
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
    target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
    pjyxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pjyxClick();
      }
    });
    // pjyx_line is typed as a plain View, so no cast is needed.
    target.pjyx_line = Utils.findRequiredView(source, R.id.pjyx_line, "field 'pjyx_line'");
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    // account_layout has no field on the fragment; only its click method is bound.
    view = Utils.findRequiredView(source, R.id.account_layout, "method 'personalClick'");
    personalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
    yjfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yjfkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjxy_layout, "method 'yhxyClick'");
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdf_layout, "method 'sdkClick'");
    sdkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qd_layout, "method 'qdClick'");
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qdClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment's own null checks, as in hideAd, see the views as
    // gone.
    target.avatar_iv = null;
    target.name_tv = null;
    target.vip_date_tv = null;
    target.vip_remark_tv = null;
    target.vip_btn_tv = null;
    target.switch_iv = null;
    target.bei_an_hao_tv = null;
    target.ad_layout = null;
    target.pjyx_layout = null;
    target.pjyx_line = null;
    target.vip_iv = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that call into the fragment.
    vipBtnClickView.setOnClickListener(null);
    vipBtnClickView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    beiAnHaoClickView.setOnClickListener(null);
    beiAnHaoClickView = null;
    pjyxClickView.setOnClickListener(null);
    pjyxClickView = null;
    personalClickView.setOnClickListener(null);
    personalClickView = null;
    yjfkClickView.setOnClickListener(null);
    yjfkClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
    sdkClickView.setOnClickListener(null);
    sdkClickView = null;
    qdClickView.setOnClickListener(null);
    qdClickView = null;
  }
}
