/*
 * The home clock screen: a themed background and six flip-digit views, two each for hours, minutes
 * and seconds. The theme comes from ThemeUtils; the displayed digits are set only when a
 * ThemeTimeEvent arrives. A ThemeChangeEvent reloads the background and digit styling. The
 * fragment registers with the default EventBus in initViews and unregisters in onDestroy, where it
 * also cancels ThemeUtils' timer task. A theme icon opens ThemeActivity.
 */
package com.telvivik.xchxfz.fragment;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.ThemeActivity;
import com.telvivik.xchxfz.event.ThemeChangeEvent;
import com.telvivik.xchxfz.event.ThemeTimeEvent;
import com.telvivik.xchxfz.utils.ThemeUtils;
import com.telvivik.xchxfz.widget.HomeFlipView;
import com.leon.base.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * name：首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.bg_iv)
    ImageView bg_iv;
    @BindView(R.id.hour_left_hfv)
    HomeFlipView hour_left_hfv;
    @BindView(R.id.hour_right_hfv)
    HomeFlipView hour_right_hfv;
    @BindView(R.id.minute_left_hfv)
    HomeFlipView minute_left_hfv;
    @BindView(R.id.minute_right_hfv)
    HomeFlipView minute_right_hfv;
    @BindView(R.id.second_left_hfv)
    HomeFlipView second_left_hfv;
    @BindView(R.id.second_right_hfv)
    HomeFlipView second_right_hfv;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        // Registering before homeThemeTime means any ThemeTimeEvent posted from this point on
        // reaches this fragment.
        EventBus.getDefault().register(this);
        ThemeUtils.getInstance().homeThemeTime();//初始化首页主题的时间
        initTheme();//加载设置主题
    }

    /**
     * 加载展示当前主题皮肤的方法
     */
    private void initTheme() {
        //背景图片
        bg_iv.setImageDrawable(getContext().getResources().getDrawable(ThemeUtils.getInstance().getHomeTheme().getBg_img_id()));

        //数字加载显示
        hour_left_hfv.theme();
        // Each digit view restyles itself from the current theme. The digits it shows are left to
        // the next ThemeTimeEvent.
        hour_right_hfv.theme();
        minute_left_hfv.theme();
        minute_right_hfv.theme();
        second_left_hfv.theme();
        second_right_hfv.theme();

    }

    /**
     * 点击主题进入主题选择界面
     */
    @OnClick(R.id.theme_iv)
    public void themeClick() {
        // Opens the theme picker. A theme chosen there comes back as a ThemeChangeEvent.
        startActivity(ThemeActivity.class);
    }

    /**
     * 主题变更的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ThemeChangeEvent(ThemeChangeEvent event) {
        // The event's contents are not read. The background and digits are reloaded from whatever
        // theme ThemeUtils now holds.
        initTheme();
    }

    /**
     * 主题时间的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void themeTimeEvent(ThemeTimeEvent event) {
        //设置时间
        hour_left_hfv.setText(event.getHourLeft(), false);
        hour_right_hfv.setText(event.getHourRight(), false);
        minute_left_hfv.setText(event.getMinuteLeft(), false);
        minute_right_hfv.setText(event.getMinuteRight(), false);
        second_left_hfv.setText(event.getSecondLeft(), false);
        // Only the last seconds digit passes true as the second argument; the other five pass
        // false.
        second_right_hfv.setText(event.getSecondRight(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initViews and stops main-thread deliveries
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        ThemeUtils.getInstance().cancelTimerTask();
    }

}
