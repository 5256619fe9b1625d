/*
 * Connects HomeFlipView's two annotated fields to the views with matching ids. ButterKnife.bind
 * finds this class by the target's class name plus _ViewBinding, and unbind clears the fields.
 */
package com.telvivik.xchxfz.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivik.xchxfz.R;

public class HomeFlipView_ViewBinding implements Unbinder {
    private HomeFlipView target;

    public HomeFlipView_ViewBinding(HomeFlipView target) {
        this(target, target);
    }

    public HomeFlipView_ViewBinding(HomeFlipView target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has another type, so the inflated layout must
        // contain both views.
        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", FrameLayout.class);
        target.flip_layout = Utils.findRequiredViewAsType(source, R.id.flip_layout, "field 'flip_layout'", MyFlipLayout.class);
    }

    @Override
    public void unbind() {
        HomeFlipView target = this.target;
        // Unbinding twice fails here, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_layout = null;
        target.flip_layout = null;
    }
}
