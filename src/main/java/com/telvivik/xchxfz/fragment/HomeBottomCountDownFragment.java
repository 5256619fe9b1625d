/*
 * Lets the user set a countdown length on three wheel pickers (hours 00–23, minutes and seconds
 * 00–59) and start, pause or reset it. It runs no timer itself: every change goes out on the
 * default EventBus to whatever subscribes. Each accepted wheel move updates one reused setting
 * event and posts it. While the countdown runs, a wheel that is scrolled snaps back to its last
 * stored index instead. The start/pause click flips isStartCountDown first; startCountDownAd then
 * either posts the run-state event at once or, when an interstitial ad is shown, waits until the
 * ad closes or fails.
 */
package com.telvivik.xchxfz.fragment;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.HomeCountDownEvent;
import com.telvivik.xchxfz.event.HomeCountDownSettingEvent;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * name：首页底部的倒计时
 */
public class HomeBottomCountDownFragment extends BaseFragment {

    @BindView(R.id.hour_loop_view)
    LoopView hour_loop_view;//小时
    @BindView(R.id.minute_loop_view)
    LoopView minute_loop_view;//分钟
    @BindView(R.id.second_loop_view)
    LoopView second_loop_view;//秒钟
    @BindView(R.id.start_pause_tv)
    TextView start_pause_tv;//开始/暂停

    /**
     * True while the countdown runs. It decides whether wheel moves are accepted, which label the
     * button shows and the value sent in homeCountDownEvent.
     */
    private boolean isStartCountDown;

    /**
     * At index i each list holds the two-digit text of i, so a wheel index equals its numeric
     * value (index 7 is "07").
     */
    private List<String> hourList = new ArrayList<>();//小时的集合
    private List<String> minuteList = new ArrayList<>();//分钟的集合
    private List<String> secondList = new ArrayList<>();//秒钟的集合

    /**
     * The last index accepted while stopped. A scroll made while running is undone by moving the
     * wheel back here. resetClick sets these to 0.
     */
    private int hourScrollPosition;//小时滚动的位置
    private int minuteScrollPosition;//分钟滚动的位置
    private int secondScrollPosition;//秒钟滚动的位置

    /**
     * One instance is reused for every post and keeps all three current values. A post after a
     * minute change therefore still carries the hour and second already chosen.
     */
    private HomeCountDownSettingEvent homeCountDownSettingEvent = new HomeCountDownSettingEvent();//手动设置倒计时时间的事件
    private HomeCountDownEvent homeCountDownEvent = new HomeCountDownEvent();//倒计时开始/暂停的事件

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_countdown;
    }

    @Override
    protected void initViews() {
        Log.d("bottom_view_frg", "HomeBottomCountDownFragment initViews");
        // Binding must happen before initLoopView, which uses the wheel fields.
        ButterKnife.bind(this, getFragmentView());
        initLoopView();
    }

    /**
     * 初始化滚动选择器
     */
    private void initLoopView() {
        // For example, i = 5 gives "05" and i = 12 gives "12".
        for (int i = 0; i < 24; i++) {
            hourList.add(i < 10 ? "0" + i : "" + i);
        }

        for (int i = 0; i < 60; i++) {
            minuteList.add((i < 10 ? "0" : "") + i);
        }

        for (int i = 0; i < 60; i++) {
            secondList.add((i < 10 ? "0" : "") + i);
        }

        // These match initial position 0 of each wheel, so the first post after, say, a minute
        // change still sends "00" for hour and second.
        homeCountDownSettingEvent.setHour("00");
        homeCountDownSettingEvent.setMinute("00");
        homeCountDownSettingEvent.setSecond("00");

        // The centre item is opaque white; the other items use the same white with an alpha of
        // 0x99.
        hour_loop_view.setCenterTextColor(Color.parseColor("#FFFFFF"));
        hour_loop_view.setOuterTextColor(Color.parseColor("#99FFFFFF"));
        minute_loop_view.setCenterTextColor(Color.parseColor("#FFFFFF"));
        minute_loop_view.setOuterTextColor(Color.parseColor("#99FFFFFF"));
        second_loop_view.setCenterTextColor(Color.parseColor("#FFFFFF"));
        second_loop_view.setOuterTextColor(Color.parseColor("#99FFFFFF"));

        hour_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Once running, the move is reverted and nothing is posted, so the time sent
                // earlier stays in force.
                if (!isStartCountDown) {
                    homeCountDownSettingEvent.setHour(hourList.get(index));
                    EventBus.getDefault().post(homeCountDownSettingEvent);
                    hourScrollPosition = index;
                } else {
                    hour_loop_view.setCurrentPosition(hourScrollPosition);
                }
            }
        });
        hour_loop_view.setItems(hourList);
        // Index 0 ("00") agrees with the values seeded into the setting event above.
        hour_loop_view.setInitPosition(0);

        minute_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (!isStartCountDown) {
                    homeCountDownSettingEvent.setMinute(minuteList.get(index));
                    EventBus.getDefault().post(homeCountDownSettingEvent);
                    minuteScrollPosition = index;
                } else {
                    minute_loop_view.setCurrentPosition(minuteScrollPosition);
                }
            }
        });
        minute_loop_view.setItems(minuteList);
        minute_loop_view.setInitPosition(0);

        second_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (!isStartCountDown) {
                    homeCountDownSettingEvent.setSecond(secondList.get(index));
                    EventBus.getDefault().post(homeCountDownSettingEvent);
                    secondScrollPosition = index;
                } else {
                    second_loop_view.setCurrentPosition(secondScrollPosition);
                }
            }
        });
        second_loop_view.setItems(secondList);
        second_loop_view.setInitPosition(0);
    }

    /**
     * 重置按钮的点击
     */
    @OnClick(R.id.reset_tv)
    public void resetClick() {
        // The wheel moves back to index 0, and so does the stored scroll position.
        hour_loop_view.setCurrentPosition(0);
        minute_loop_view.setCurrentPosition(0);
        second_loop_view.setCurrentPosition(0);
        hourScrollPosition = 0;
        minuteScrollPosition = 0;
        secondScrollPosition = 0;

        // Index 0 of each list is "00", so the event goes back to 00:00:00.
        homeCountDownSettingEvent.setHour(hourList.get(0));
        homeCountDownSettingEvent.setMinute(minuteList.get(0));
        homeCountDownSettingEvent.setSecond(secondList.get(0));

        // Reset sets the label directly and never goes through the ad check.
        start_pause_tv.setText("开始");

        // The zeroed time is posted before the stop event, so subscribers see 00:00:00 before they
        // learn the countdown stopped.
        EventBus.getDefault().post(homeCountDownSettingEvent);

        // Forced to false whatever the previous state, so the next start/pause click flips it to
        // true and starts.
        isStartCountDown = false;
        homeCountDownEvent.setStartCountDown(isStartCountDown);
        EventBus.getDefault().post(homeCountDownEvent);
    }

    /**
     * 开启/暂停按钮点击
     */
    @OnClick(R.id.start_pause_tv)
    public void startPauseClick() {
        // The flag flips before the ad check, so startCountDownAd sees the new state. A pause (now
        // false) never shows an ad.
        isStartCountDown = !isStartCountDown;
        //判断广告弹窗
        startCountDownAd();
    }

    /**
     * 判断是否需要显示广告
     */
    private void startCountDownAd() {
        //只有是开始状态、开启了点击广告且不屏蔽广告才展示
        if (isStartCountDown && SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            // onClose and onError do the same work, so the start reaches subscribers only after
            // the ad is gone, whichever way it ends. While the ad is up the flag is already true,
            // so the wheels are locked before any start event is posted.
            AdChaPingUtils.getInstance().showAD(getActivity(), SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdId(), new OnAdChaPingListener() {
                @Override
                public void onClose() {
                    start_pause_tv.setText(isStartCountDown ? "暂停" : "开始");
                    homeCountDownEvent.setStartCountDown(isStartCountDown);
                    EventBus.getDefault().post(homeCountDownEvent);
                }

                @Override
                public void onError() {
                    start_pause_tv.setText(isStartCountDown ? "暂停" : "开始");
                    homeCountDownEvent.setStartCountDown(isStartCountDown);
                    EventBus.getDefault().post(homeCountDownEvent);
                }
            });
        } else {
            // No ad is needed here, so the label changes and the state is posted at once.
            start_pause_tv.setText(isStartCountDown ? "暂停" : "开始");
            homeCountDownEvent.setStartCountDown(isStartCountDown);
            EventBus.getDefault().post(homeCountDownEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //满足条件时销毁插屏广告
        if (SPUtils.getInstance(getContext()).getVip() || (SPUtils.getInstance(getContext()).getMarketCommented() && ShieldUtils.getInstance().getShieldCloseAd())) {
            AdChaPingUtils.getInstance().destoryAd();
        }
    }
}
