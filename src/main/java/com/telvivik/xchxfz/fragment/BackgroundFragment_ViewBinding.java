/*
 * Fills BackgroundFragment's recycler_view from the given root view, failing if it is missing.
 * With no click handlers, unbind only nulls that field and refuses any second call.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class BackgroundFragment_ViewBinding implements Unbinder {
  private BackgroundFragment target;

  public BackgroundFragment_ViewBinding(BackgroundFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BackgroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
