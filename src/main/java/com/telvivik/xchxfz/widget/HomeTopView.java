/*
 * Fills a pager with three top-area fragments. The constructor inflates the layout and finds the
 * pager. init builds the fragments and attaches them through a ViewPagerAdapter on the given
 * FragmentManager, and changePage selects one by index. Unlike the bottom view, no page-change
 * listener is attached.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.fragment.HomeTopClockFragment;
import com.telvivik.xchxfz.fragment.HomeTopCountDownFragment;
import com.telvivik.xchxfz.fragment.HomeTopTimerFragment;
import com.leon.base.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTopView extends LinearLayout {

    private NoScrollViewPager top_view_pager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPagerAdapter adapter;

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home_top_view, this);
        top_view_pager = view.findViewById(R.id.top_view_pager);
    }

    /**
     * Call once. Each call appends another three fragments to fragmentList, which the new adapter
     * then shows.
     */
    public void init(FragmentManager fragmentManager) {
        fragmentList.add(new HomeTopClockFragment());
        fragmentList.add(new HomeTopTimerFragment());
        fragmentList.add(new HomeTopCountDownFragment());

        adapter = new ViewPagerAdapter(fragmentManager, fragmentList);
        top_view_pager.setAdapter(adapter);
        top_view_pager.setOffscreenPageLimit(3);
    }

    /**
     * Position 0 is the clock, 1 the timer and 2 the countdown, matching the order in which init
     * adds them.
     */
    public void changePage(int position) {
        top_view_pager.setCurrentItem(position);
    }
}
