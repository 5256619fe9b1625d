/*
 * Connects ColorFragment to its view: the constructor writes the RecyclerView found by id into the
 * fragment, and unbind clears it again.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class ColorFragment_ViewBinding implements Unbinder {
  private ColorFragment target;

  public ColorFragment_ViewBinding(ColorFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, so this never leaves the field
    // null.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColorFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
