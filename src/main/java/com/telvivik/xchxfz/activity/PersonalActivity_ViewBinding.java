/*
 * Binds PersonalActivity's views and click handlers in the way ButterKnife does. The constructor
 * looks up each id in the source view, stores the eight view fields on the target, and attaches a
 * DebouncingOnClickListener that calls the matching click method. The twelve clicked views are
 * kept in fields so unbind can later clear their listeners. unbind may run only once, and it nulls
 * both the target's view fields and its own.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private PersonalActivity target;

  /**
   * These views are kept only so their listeners can be removed in unbind.
   */
  private View avatarIvClick;
  private View nameTvClick;
  private View vipBtnTvClick;
  private View switchIvClick;
  private View beiAnHaoTvClick;
  private View backIvClick;
  private View yjfkLayoutClick;
  private View pjyxLayoutClick;
  private View yjxyLayoutClick;
  private View yszcLayoutClick;
  private View sdfLayoutClick;
  private View qdLayoutClick;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, naming both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatar_iv' and method 'personalClick'");
    target.avatar_iv = Utils.castView(view, R.id.avatar_iv, "field 'avatar_iv'", CircleImageView.class);
    avatarIvClick = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalClick();
      }
    });
    // The name view shares personalClick with the avatar, so both open the same page.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'personalClick'");
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    nameTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalClick();
      }
    });
    // These two labels are looked up by id and type only and get no click handler.
    target.vip_date_tv = Utils.findRequiredViewAsType(source, R.id.vip_date_tv, "field 'vip_date_tv'", TextView.class);
    target.vip_remark_tv = Utils.findRequiredViewAsType(source, R.id.vip_remark_tv, "field 'vip_remark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_btn_tv, "field 'vip_btn_tv' and method 'vipBtnClick'");
    target.vip_btn_tv = Utils.castView(view, R.id.vip_btn_tv, "field 'vip_btn_tv'", TextView.class);
    vipBtnTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv' and method 'beiAnHaoClick'");
    target.bei_an_hao_tv = Utils.castView(view, R.id.bei_an_hao_tv, "field 'bei_an_hao_tv'", TextView.class);
    beiAnHaoTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beiAnHaoClick();
      }
    });
    // The ad container is looked up by type only; PersonalActivity shows or hides it itself.
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // back_iv has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
    yjfkLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yjfkClick();
      }
    });
    // This click starts the store review flow in PersonalActivity.pjyxClick.
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "method 'pjyxClick'");
    pjyxLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pjyxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjxy_layout, "method 'yhxyClick'");
    yjxyLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
    yszcLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdf_layout, "method 'sdkClick'");
    sdfLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qd_layout, "method 'qdClick'");
    qdLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qdClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against a second unbind, since the target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields means the activity no longer refers to the views.
    target.avatar_iv = null;
    target.name_tv = null;
    target.vip_date_tv = null;
    target.vip_remark_tv = null;
    target.vip_btn_tv = null;
    target.switch_iv = null;
    target.bei_an_hao_tv = null;
    target.ad_layout = null;

    // Removing each listener breaks the link from the view back to the target before the field is
    // cleared.
    avatarIvClick.setOnClickListener(null);
    avatarIvClick = null;
    nameTvClick.setOnClickListener(null);
    nameTvClick = null;
    vipBtnTvClick.setOnClickListener(null);
    vipBtnTvClick = null;
    switchIvClick.setOnClickListener(null);
    switchIvClick = null;
    beiAnHaoTvClick.setOnClickListener(null);
    beiAnHaoTvClick = null;
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    yjfkLayoutClick.setOnClickListener(null);
    yjfkLayoutClick = null;
    pjyxLayoutClick.setOnClickListener(null);
    pjyxLayoutClick = null;
    yjxyLayoutClick.setOnClickListener(null);
    yjxyLayoutClick = null;
    yszcLayoutClick.setOnClickListener(null);
    yszcLayoutClick = null;
    sdfLayoutClick.setOnClickListener(null);
    sdfLayoutClick = null;
    qdLayoutClick.setOnClickListener(null);
    qdLayoutClick = null;
  }
}
