/*
 * Hosts a three-page pager of bottom-area fragments. The constructor inflates the layout and finds
 * the pager. init builds the fragment list and attaches it through a ViewPagerAdapter on the
 * caller's FragmentManager. changePage then switches pages by index, and page selections are only
 * logged.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.fragment.HomeBottomClockFragment;
import com.telvivik.xchxfz.fragment.HomeBottomCountDownFragment;
import com.telvivik.xchxfz.fragment.HomeBottomTimerFragment;
import com.leon.base.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomView extends LinearLayout {

    private NoScrollViewPager bottom_view_pager;
    /**
     * Page order is fixed by init: index 0 is the clock fragment, 1 the timer, 2 the countdown,
     * and changePage positions follow it.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPagerAdapter adapter;

    public HomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home_bottom_view, this);
        bottom_view_pager=view.findViewById(R.id.bottom_view_pager);
    }

    /**
     * Call once. Each call appends three new fragments without clearing the list, so a second call
     * would give the new adapter six pages.
     */
    public void init(FragmentManager fragmentManager) {
        fragmentList.add(new HomeBottomClockFragment());
        fragmentList.add(new HomeBottomTimerFragment());
        fragmentList.add(new HomeBottomCountDownFragment());

        adapter = new ViewPagerAdapter(fragmentManager, fragmentList);
        bottom_view_pager.setAdapter(adapter);
        // ViewPager keeps up to this many pages on each side of the current one. With only three
        // pages, all of them stay created, so switching does not rebuild them.
        bottom_view_pager.setOffscreenPageLimit(3);
        bottom_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
             Log.d("bottom_view_frg","position "+position);
                }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.e("bottom_view_frg","init fragmentList "+(fragmentList==null?0:fragmentList.size()));
    }

    public void changePage(int position) {
        bottom_view_pager.setCurrentItem(position);
    }
}
