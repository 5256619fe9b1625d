/*
 * Lists nine display options in a horizontal RecyclerView, each built from a label, an id from 1
 * to 9 and a selected flag read from stored WatchSPUtils settings. initViews binds the view,
 * attaches a DisplayAdapter and then fills it. The flags therefore reflect whatever is stored at
 * the moment the view is set up.
 */
package com.telvivik.xchxfz.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.DisplayAdapter;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.watch.model.Display;

import java.util.ArrayList;
import java.util.List;

public class DisplayFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private DisplayAdapter adapter;
    private List<Display> list = new ArrayList<>();
    @Override
    protected int getViewId() {
        return R.layout.fragment_display;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,getFragmentView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        adapter = new DisplayAdapter(getContext());
        recycler_view.setAdapter(adapter);
        initDisplayData();

    }

    /**
     * Ids 1 to 6 come in pairs that share one stored mode, so each pair has at most one row
     * marked. For example, getHourModel() returning 2 gives id 5 false and id 6 true. A stored
     * value other than 1 or 2 leaves both rows of the pair false.
     */
    private void initDisplayData() {
        list.add(new Display("周(中文)",1, WatchSPUtils.getInstance().getWeekModel()==1));
        list.add(new Display("周(英文)",2,WatchSPUtils.getInstance().getWeekModel()==2));
        list.add(new Display("日期(公历)",3,WatchSPUtils.getInstance().getCalendarModel()==1));
        list.add(new Display("日期(农历)",4,WatchSPUtils.getInstance().getCalendarModel()==2));
        list.add(new Display("24小时制",5,WatchSPUtils.getInstance().getHourModel()==1));
        list.add(new Display("12小时制",6,WatchSPUtils.getInstance().getHourModel()==2));
        // Ids 7 to 9 take their flag straight from stored booleans rather than from a mode
        // comparison.
        list.add(new Display("个性签名",7,WatchSPUtils.getInstance().getTaglineShow()));
        list.add(new Display("显示秒",8,WatchSPUtils.getInstance().getSecondShow()));
        list.add(new Display("显示电量",9,WatchSPUtils.getInstance().getBatteryShow()));
        adapter.setList(list);
    }
}
