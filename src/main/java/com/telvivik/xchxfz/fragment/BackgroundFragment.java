/*
 * Shows a horizontal list of backgrounds fetched through HttpUtils; the reply arrives later as a
 * BackgroundResultEvent handled on the main thread. initViews binds the views, registers on
 * EventBus, sets up the adapter, and only then fires the request, so the reply cannot arrive
 * unheard. The result handler marks entries matching the saved background URL and hands the list
 * to the adapter. An UnLockAdRewardEvent of type 1 unlocks one adapter item.
 */
package com.telvivik.xchxfz.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.BackgroundAdapter;
import com.telvivik.xchxfz.event.UnLockAdRewardEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.utils.HttpUtils;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.model.Background;
import com.leon.base.widget.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundFragment extends BaseFragment {

    private List<Background> list;
    private BackgroundAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected int getViewId() {
        return R.layout.fragment_background;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        // Registration lasts until onDestroy, so events keep arriving while the view is being torn
        // down.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        adapter = new BackgroundAdapter(getContext());
        recycler_view.setAdapter(adapter);
        HttpUtils.getInstance().getBackgroundList(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundResultEvent(BackgroundResultEvent event) {
        if (event.isSuccess()) {
            list = event.getList();
            String backgroundUrl = WatchSPUtils.getInstance().getBackgroundUrl();
            // With no saved URL, nothing is marked selected.
            if (!TextUtils.isEmpty(backgroundUrl)) {
                // Every entry whose URL equals the saved one is marked, so duplicate URLs all
                // appear selected. Each getImageUrl must be non-null, because equals is called on
                // it.
                for (Background background : list) {
                    if (background.getImageUrl().equals(backgroundUrl)) {
                        background.setSelected(true);
                    }
                }
            }
            // The adapter receives the same list object kept in the list field, so later changes
            // to either are shared.
            adapter.setList(list);
        } else {
            // On failure the previous list, if any, stays in the adapter; only a toast is shown.
            MyToast.show(getContext(), "背景图片获取失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent event) {
        // Other type values are ignored here; getPosition is passed straight to the adapter.
        if (event.getType() == 1)// 背景
            adapter.unlock(event.getPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
