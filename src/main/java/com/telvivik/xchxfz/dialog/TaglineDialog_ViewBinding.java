/*
 * Wires a TaglineDialog's text field and save button, ButterKnife-style, and undoes that wiring on
 * unbind. The one-argument constructor looks views up under the dialog window's decor view. The
 * two-argument constructor fails through Utils if either required view is missing, and sends
 * debounced save clicks to saveClick.
 */
package com.telvivik.xchxfz.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class TaglineDialog_ViewBinding implements Unbinder {
  private TaglineDialog target;

  private View saveTvView;

  public TaglineDialog_ViewBinding(TaglineDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaglineDialog_ViewBinding(final TaglineDialog target, View source) {
    this.target = target;

    View view;
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaglineDialog target = this.target;
    // Clearing target first makes a second unbind throw, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_et = null;

    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
