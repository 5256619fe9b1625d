package com.telvivik.xchxfz.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.WatchView;
import com.leon.base.base.BaseFragment;

/**
 * name：表盘页 — the flip watch face with its menu, as a home tab.
 */
public class WatchFragment extends BaseFragment {

    private WatchView watch_view;
    private ImageView background_iv;

    @Override
    protected int getViewId() {
        return R.layout.fragment_watch;
    }

    @Override
    protected void initViews() {
        watch_view = getFragmentView().findViewById(R.id.watch_view);
        background_iv = getFragmentView().findViewById(R.id.background_iv);
        showBackground();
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
}
