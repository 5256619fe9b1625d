/*
 * Finds SizeFragment's recycler_view by id and stores it in the field. unbind nulls the field and
 * throws if it is called a second time.
 */
package com.telvivik.xchxfz.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class SizeFragment_ViewBinding implements Unbinder {
  private SizeFragment target;

  public SizeFragment_ViewBinding(SizeFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SizeFragment target = this.target;
    // target is null after the first unbind, so this stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
