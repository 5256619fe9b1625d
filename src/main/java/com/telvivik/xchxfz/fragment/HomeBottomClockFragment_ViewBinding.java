/*
 * Wires HomeBottomClockFragment to its view. The constructor finds seven required views and stores
 * them in the fragment's fields. It also attaches click listeners to five of them, each calling
 * the matching fragment handler. Those five clickable views are kept here as well, so unbind can
 * detach their listeners. unbind clears the fragment's fields, removes the listeners and can be
 * called only once.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeBottomClockFragment_ViewBinding implements Unbinder {
  private HomeBottomClockFragment target;

  /**
   * Kept only so unbind can remove the click listener; the two RecyclerViews have no click binding
   * and are not kept.
   */
  private View clockFormatHmView;

  private View clockFormatHmsView;

  private View clockFormatHmsmView;

  private View clockSystemSwitchView;

  private View dateShowSwitchView;

  public HomeBottomClockFragment_ViewBinding(final HomeBottomClockFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the
    // method, so a missing view points at everything that depends on it.
    view = Utils.findRequiredView(source, R.id.clock_format_hm_tv, "field 'clock_format_hm_tv' and method 'clockFormatHmClick'");
    // castView checks the type separately, so a view with the right id but the wrong class also
    // fails here.
    target.clock_format_hm_tv = Utils.castView(view, R.id.clock_format_hm_tv, "field 'clock_format_hm_tv'", TextView.class);
    clockFormatHmView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not save and post an event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clockFormatHmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_format_hms_tv, "field 'clock_format_hms_tv' and method 'clockFormatHmsClick'");
    target.clock_format_hms_tv = Utils.castView(view, R.id.clock_format_hms_tv, "field 'clock_format_hms_tv'", TextView.class);
    clockFormatHmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clockFormatHmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_format_hmsm_tv, "field 'clock_format_hmsm_tv' and method 'clockFormatHmsmClick'");
    target.clock_format_hmsm_tv = Utils.castView(view, R.id.clock_format_hmsm_tv, "field 'clock_format_hmsm_tv'", TextView.class);
    clockFormatHmsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clockFormatHmsmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_show_switch_iv, "field 'date_show_switch_iv' and method 'dateShowSwitchClick'");
    target.date_show_switch_iv = Utils.castView(view, R.id.date_show_switch_iv, "field 'date_show_switch_iv'", ImageView.class);
    dateShowSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateShowSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_system_switch_iv, "field 'clock_system_switch_iv' and method 'clockSystemSwitchClick'");
    target.clock_system_switch_iv = Utils.castView(view, R.id.clock_system_switch_iv, "field 'clock_system_switch_iv'", ImageView.class);
    clockSystemSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clockSystemSwitchClick();
      }
    });
    // These two only get their fields set, with no listeners.
    target.text_color_rv = Utils.findRequiredViewAsType(source, R.id.text_color_rv, "field 'text_color_rv'", RecyclerView.class);
    target.bg_color_rv = Utils.findRequiredViewAsType(source, R.id.bg_color_rv, "field 'bg_color_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeBottomClockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws rather than running again.
    this.target = null;

    target.clock_format_hm_tv = null;
    target.clock_format_hms_tv = null;
    target.clock_format_hmsm_tv = null;
    target.date_show_switch_iv = null;
    target.clock_system_switch_iv = null;
    target.text_color_rv = null;
    target.bg_color_rv = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment,
    // which the view would otherwise keep alive.
    clockFormatHmView.setOnClickListener(null);
    clockFormatHmView = null;
    clockFormatHmsView.setOnClickListener(null);
    clockFormatHmsView = null;
    clockFormatHmsmView.setOnClickListener(null);
    clockFormatHmsmView = null;
    dateShowSwitchView.setOnClickListener(null);
    dateShowSwitchView = null;
    clockSystemSwitchView.setOnClickListener(null);
    clockSystemSwitchView = null;
  }
}
