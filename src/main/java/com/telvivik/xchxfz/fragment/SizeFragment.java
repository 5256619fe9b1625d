/*
 * Shows the list from SizeUtils.sizeList in a horizontally scrolling RecyclerView through
 * SizeAdapter. initViews binds the view, sets the layout manager and adapter, then loads the data.
 */
package com.telvivik.xchxfz.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.SizeAdapter;
import com.telvivik.xchxfz.utils.SizeUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.watch.model.Size;

import java.util.List;

public class SizeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private List<Size> list;
    private SizeAdapter adapter;

    public SizeFragment() {
        // The list stays null until initViews runs initSizeData.
        this.list = null;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

        adapter = new SizeAdapter(getContext());
        recycler_view.setAdapter(adapter);

        initSizeData();
    }

    /**
     * Needs the adapter created above; calling it before initViews would hit a null adapter.
     */
    private void initSizeData() {
        list = SizeUtils.getInstance().sizeList();
        adapter.setList(list);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_size;
    }
}
