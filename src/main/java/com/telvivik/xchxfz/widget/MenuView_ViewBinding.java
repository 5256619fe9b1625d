/*
 * Connects MenuView to its layout: each id is looked up in the source view and the ImageView,
 * LinearLayout and SeekBar fields are assigned. Each clickable view gets a debouncing listener
 * that calls the matching MenuView handler. The clickable views are also kept in this object's own
 * fields, so that unbind can detach every listener after clearing the target's fields.
 * Construction must happen once, before the handlers can fire, and unbind may be called only once.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class MenuView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MenuView target;

  /**
   * Kept only so unbind can remove the click listeners, because the anonymous listeners hold the
   * target.
   */
  private View switchView;
  private View windowSwitchView;
  private View settingView;
  private View musicView;
  private View personalView;
  private View timerView;
  private View skinView;
  private View settingCloseView;
  private View countDownView;
  private View timerTvView;

  /**
   * MenuView inflates its layout into itself, so the target also serves as the root for finding
   * views.
   */
  public MenuView_ViewBinding(MenuView target) {
    this(target, target);
  }

  public MenuView_ViewBinding(final MenuView target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or has the wrong
    // type, so a layout without switch_iv fails here rather than later.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on the switch
    // does not start and then stop the service.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.window_switch_iv, "field 'window_switch_iv' and method 'windowSwitchClick'");
    target.window_switch_iv = Utils.castView(view, R.id.window_switch_iv, "field 'window_switch_iv'", ImageView.class);
    windowSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.windowSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'setting_iv' and method 'settingClick'");
    target.setting_iv = Utils.castView(view, R.id.setting_iv, "field 'setting_iv'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    // These views only receive field assignments; no listener is attached to them.
    target.setting_layout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'setting_layout'", LinearLayout.class);
    target.timer_layout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timer_layout'", LinearLayout.class);
    target.window_bg_alpha_seek_bar = Utils.findRequiredViewAsType(source, R.id.window_bg_alpha_seek_bar, "field 'window_bg_alpha_seek_bar'", SeekBar.class);
    target.window_text_alpha_seek_bar = Utils.findRequiredViewAsType(source, R.id.window_text_alpha_seek_bar, "field 'window_text_alpha_seek_bar'", SeekBar.class);
    // This view is only used for its click handler, so MenuView keeps no field for it.
    view = Utils.findRequiredView(source, R.id.music_iv, "method 'musicClick'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_iv, "method 'personalClick'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_iv, "method 'timerClick'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skin_iv, "method 'skinClick'");
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_close_iv, "method 'settingCloseClick'");
    settingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.count_down_tv, "method 'countDownTvClick'");
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countDownTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_tv, "method 'timerTvClick'");
    timerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timerTvClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuView target = this.target;
    // Reading the target and then nulling it makes a second call fail immediately instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the target's view references so MenuView no longer holds them after unbinding.
    target.switch_iv = null;
    target.window_switch_iv = null;
    target.setting_iv = null;
    target.setting_layout = null;
    target.timer_layout = null;
    target.window_bg_alpha_seek_bar = null;
    target.window_text_alpha_seek_bar = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // target.
    switchView.setOnClickListener(null);
    switchView = null;
    windowSwitchView.setOnClickListener(null);
    windowSwitchView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    skinView.setOnClickListener(null);
    skinView = null;
    settingCloseView.setOnClickListener(null);
    settingCloseView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    timerTvView.setOnClickListener(null);
    timerTvView = null;
  }
}
