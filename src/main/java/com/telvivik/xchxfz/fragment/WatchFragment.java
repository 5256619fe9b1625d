package com.telvivik.xchxfz.fragment;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.widget.WatchView;
import com.leon.base.base.BaseFragment;

/**
 * name：表盘页 — the flip watch face with its menu, as a home tab.
 */
public class WatchFragment extends BaseFragment {

    private WatchView watch_view;

    @Override
    protected int getViewId() {
        return R.layout.fragment_watch;
    }

    @Override
    protected void initViews() {
        watch_view = getFragmentView().findViewById(R.id.watch_view);
    }

    /**
     * Reapplies the stored watch-face settings after a skin change.
     */
    public void change() {
        watch_view.change();
    }
}
