/*
 * Connects LoginActivity to its layout. select_iv is found, cast and assigned to its field; the
 * four other clickable views are only found and wired. Every clickable view gets a
 * DebouncingOnClickListener that calls the matching handler and is kept for unbind, which clears
 * the field and listeners and can run only once.
 */
package com.telvivik.xchxfz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only select_iv is also stored on the activity. The others are held here just so unbind can
   * detach their listeners.
   */
  private View selectView;
  private View backView;
  private View loginView;
  private View yszcView;
  private View yhxyView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'select_iv' and method 'selectClick'");
    target.select_iv = Utils.castView(view, R.id.select_iv, "field 'select_iv'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClick();
      }
    });
      // Views with no field are looked up for their click handler alone, so no cast is needed.
      view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
      view = Utils.findRequiredView(source, R.id.login_cv, "method 'loginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
      view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'yszcClick'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yszcClick();
      }
    });
      view = Utils.findRequiredView(source, R.id.yhxy_tv, "method 'yhxyClick'");
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhxyClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_iv = null;

    selectView.setOnClickListener(null);
    selectView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
  }
}
