/*
 * Fills SkinDialog's five RecyclerView fields from its view tree and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view, which is the root
 * ButterKnife.bind(this) uses for a dialog.
 */
package com.telvivik.xchxfz.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class SkinDialog_ViewBinding implements Unbinder {
  private SkinDialog target;

  public SkinDialog_ViewBinding(SkinDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkinDialog_ViewBinding(SkinDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.text_color_rv = Utils.findRequiredViewAsType(source, R.id.text_color_rv, "field 'text_color_rv'", RecyclerView.class);
    target.bg_color_rv = Utils.findRequiredViewAsType(source, R.id.bg_color_rv, "field 'bg_color_rv'", RecyclerView.class);
    target.bg_img_rv = Utils.findRequiredViewAsType(source, R.id.bg_img_rv, "field 'bg_img_rv'", RecyclerView.class);
    target.text_size_rv = Utils.findRequiredViewAsType(source, R.id.text_size_rv, "field 'text_size_rv'", RecyclerView.class);
    target.bg_music_rv = Utils.findRequiredViewAsType(source, R.id.bg_music_rv, "field 'bg_music_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkinDialog target = this.target;
    // target is set to null below, so a second unbind fails straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_color_rv = null;
    target.bg_color_rv = null;
    target.bg_img_rv = null;
    target.text_size_rv = null;
    target.bg_music_rv = null;
  }
}
