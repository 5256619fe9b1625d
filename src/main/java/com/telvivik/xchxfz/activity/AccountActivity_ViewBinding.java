/*
 * Connects AccountActivity's annotated fields and click methods to views in its layout, and undoes
 * that link on unbind. The constructor fills the three view fields and attaches a listener to each
 * of the three clickable views. It keeps those views so unbind can detach them.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View logoutView;

  private View logoffView;

  private View backView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.vip_end_date_tv = Utils.findRequiredViewAsType(source, R.id.vip_end_date_tv, "field 'vip_end_date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'logoutClick'");
    logoutView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs logoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_tv, "method 'logoffClick'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logoffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call fails, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_iv = null;
    target.name_tv = null;
    target.vip_end_date_tv = null;

    // Listeners are detached so the views stop holding anonymous classes that reference the
    // activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
