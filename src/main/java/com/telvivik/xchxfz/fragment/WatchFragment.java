package com.telvivik.xchxfz.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.PermissionUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.MenuView;
import com.telvivik.xchxfz.widget.WatchView;
import com.leon.base.base.BaseFragment;

/**
 * name：表盘页 — the flip watch face with its menu, as a home tab.
 */
public class WatchFragment extends BaseFragment {

    private WatchView watch_view;
    private MenuView menu_view;
    private View watch_box;
    private ImageView background_iv;

    @Override
    protected int getViewId() {
        return R.layout.fragment_watch;
    }

    @Override
    protected void initViews() {
        watch_view = getFragmentView().findViewById(R.id.watch_view);
        menu_view = getFragmentView().findViewById(R.id.menu_view);
        watch_box = getFragmentView().findViewById(R.id.watch_box);
        background_iv = getFragmentView().findViewById(R.id.background_iv);
        // Each layout of the room below the menu (a turn, the floating-watch panel, a new size)
        // fits the face into it again.
        watch_box.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> watch_box.post(this::fitWatch));
        showBackground();
    }

    /**
     * The face keeps its own size (the cards' sizes of the chosen watch size) and is scaled down,
     * around its centre, until it fits the room left below the menu.
     */
    private void fitWatch() {
        watch_view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = watch_view.getMeasuredWidth();
        int height = watch_view.getMeasuredHeight();
        float scale = Math.min(1f, Math.min((float) watch_box.getWidth() / width, (float) watch_box.getHeight() / height));
        watch_view.setScaleX(scale);
        watch_view.setScaleY(scale);
        ViewGroup.LayoutParams params = watch_view.getLayoutParams();
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            watch_view.setLayoutParams(params);
        }
    }

    /**
     * The background chosen in SkinActivity (stored by BackgroundAdapter) behind the watch face.
     */
    private void showBackground() {
        String url = WatchSPUtils.getInstance().getBackgroundUrl();
        if (TextUtils.isEmpty(url)) {
            background_iv.setImageDrawable(null);
        } else {
            Glide.with(this).load(url).centerCrop().into(background_iv);
        }
    }

    /**
     * Reapplies the stored watch-face settings after a skin change.
     */
    public void change() {
        watch_view.change();
        showBackground();
    }

    /**
     * The overlay permission asked for by the menu's switch came back: once granted, the switch
     * opens the floating watch as if tapped again.
     */
    public void overlayResult() {
        if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
            menu_view.switchClick();
        }
    }
}
