/*
 * Full-screen landscape settings screen that pages through four fragments under a tab strip.
 * onCreate sizes the window, forces landscape and hides the system bars, then initViews binds
 * views, registers with EventBus, starts the ShieldUtils checks and links a ViewPager to a
 * MagicIndicator navigator. The fragment list and the tab title list are filled in the same order,
 * so tab i labels page i. A ShieldCloseAdEvent, or the shield close-ad flag seen in onResume,
 * makes BaseApp finish the ad activity. onDestroy unregisters and stops the two ShieldUtils
 * detectors that have stop calls.
 */
package com.telvivik.xchxfz.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.fragment.BackgroundFragment;
import com.telvivik.xchxfz.fragment.ColorFragment;
import com.telvivik.xchxfz.fragment.DisplayFragment;
import com.telvivik.xchxfz.fragment.SizeFragment;
import com.telvivik.xchxfz.widget.NoScrollViewPager;
import com.leon.base.adapter.ViewPagerAdapter;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinActivity extends FragmentActivity {

    //******************************组件*************************************************************************************

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;


    //******************************变量*************************************************************************************

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, indexed in step with fragmentList: getTitleView uses one index both to read the
     * title and to select the page, so the two lists must keep the same order and length.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * Built in initViews over fragmentList; the fragment manager it receives owns the page
     * fragments.
     */
    private ViewPagerAdapter adapter;

    //******************************生命周期*********************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to fill the screen in both directions.
            window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so the next
        // call decides the final state: navigation and status bars hidden, with IMMERSIVE_STICKY
        // letting them show briefly on a swipe and hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Runs after setContentView so that ButterKnife can find the layout's views.
        initViews();

    }

    private void initViews() {
        // Fills magic_indicator and view_pager; every use of those fields below depends on this
        // running first.
        ButterKnife.bind(this);
        // Needed for the shieldCloseAdEvent subscriber; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        // Of these checks, screenShotDetect and appRunningRecordDetect are the ones stopped again
        // in onDestroy.
        ShieldUtils.getInstance().screenShotDetect(this);

        SizeFragment sizeFragment = new SizeFragment();
        ColorFragment colorFragment = new ColorFragment();
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        DisplayFragment displayFragment = new DisplayFragment();
        fragmentList.add(sizeFragment);
        fragmentList.add(colorFragment);
        fragmentList.add(backgroundFragment);
        fragmentList.add(displayFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page's fragment alive once created, so
        // switching tabs never rebuilds a page.
        view_pager.setOffscreenPageLimit(4);

        tabList.add("时钟大小");
        tabList.add("数字颜色");
        tabList.add("数字背景");
        tabList.add("显示数据");
        
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator width instead of letting
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from tabList, not fragmentList; both hold four entries.
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 14, 14, true);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_normal_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.tab_selected_text_color));
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping title 2 shows page 2; the
                        // ViewPagerHelper binding then moves the indicator to match.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the width
                // of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.dp_64));
                linePagerIndicator.setColors(getResources().getColor(R.color.white));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Marks the first tab selected before binding, matching the pager's starting page 0.
        magic_indicator.onPageSelected(0);
        // Forwards the pager's scroll and selection callbacks to the indicator so the line follows
        // page changes.
        ViewPagerHelper.bind(magic_indicator, view_pager);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so a flag set before this activity registered for events still
        // closes the ad activity.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    //******************************click监听**************************************************************************************

    @OnClick(R.id.top_view)
    public void topViewClick() {
        // Tapping top_view closes the screen; the listener is attached by
        // SkinActivity_ViewBinding.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ShieldUtils.getInstance().stopScreenShotDetect();
        // Stops only the detectors that have stop calls here; the other checks started in
        // initViews get no matching call.
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
    }
}
