/*
 * Shows a horizontally scrolling list of colours. getViewId names fragment_color as the layout,
 * and initViews binds its RecyclerView and attaches a ColorAdapter. The adapter is then filled
 * once from the shared ColorUtils colour list.
 */
package com.telvivik.xchxfz.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.ColorAdapter;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.watch.model.Color;

import java.util.List;

public class ColorFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private ColorAdapter adapter;
    private List<Color> list = null;

    @Override
    protected int getViewId() {
        return R.layout.fragment_color;
    }

    @Override
    protected void initViews() {
        // Binding must come first, because recycler_view stays null until
        // ColorFragment_ViewBinding assigns it.
        ButterKnife.bind(this,getFragmentView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        adapter = new ColorAdapter(getContext());
        recycler_view.setAdapter(adapter);
        // Runs only after the adapter exists, since initColorData hands the list straight to it.
        initColorData();
    }

    private void initColorData() {
        list = ColorUtils.getInstance().colorList();
        adapter.setList(list);
    }
}
