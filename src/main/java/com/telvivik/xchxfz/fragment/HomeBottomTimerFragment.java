/*
 * Start/pause and reset controls for the home stopwatch. Whatever subscribes to HomeTimerEvent and
 * HomeTimerResetEvent on the default EventBus does the counting. A start/pause click flips
 * isStartTimer, then startTimerAd either posts the new state at once or, when an interstitial ad
 * is shown on start, posts it after the ad closes or fails. Reset stops the timer and posts a
 * separate reset event.
 */
package com.telvivik.xchxfz.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.HomeTimerEvent;
import com.telvivik.xchxfz.event.HomeTimerResetEvent;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * name：首页底部的计时器
 */
public class HomeBottomTimerFragment extends BaseFragment {

    @BindView(R.id.start_pause_tv)
    TextView start_pause_tv;//开始/暂停

    /**
     * True while the stopwatch runs. It picks the button label and the value sent in
     * homeTimerEvent.
     */
    private boolean isStartTimer;

    /**
     * A single instance reused for every start/pause post.
     */
    private HomeTimerEvent homeTimerEvent = new HomeTimerEvent();//首页开始/暂停计时的事件

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_timer;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
    }

    /**
     * 开启/暂停按钮点击
     */
    @OnClick(R.id.start_pause_tv)
    public void startPauseClick() {
        // Flipped before the ad check, so only a start (true) can show an ad; a pause posts right
        // away.
        isStartTimer = !isStartTimer;
        startTimerAd();
    }

    /**
     * 判断是否开启广告
     */
    private void startTimerAd() {
        //只有在开始状态才展示广告
        if (isStartTimer && SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            // Both ad callbacks update the label and post the state, so the start is sent only
            // after the ad ends, whichever way it ends.
            AdChaPingUtils.getInstance().showAD(getActivity(), SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdId(), new OnAdChaPingListener() {
                @Override
                public void onClose() {
                    start_pause_tv.setText(isStartTimer ? "暂停" : "开始");
                    homeTimerEvent.setStartTimer(isStartTimer);
                    EventBus.getDefault().post(homeTimerEvent);
                }

                @Override
                public void onError() {
                    start_pause_tv.setText(isStartTimer ? "暂停" : "开始");
                    homeTimerEvent.setStartTimer(isStartTimer);
                    EventBus.getDefault().post(homeTimerEvent);
                }
            });
        } else {
            start_pause_tv.setText(isStartTimer ? "暂停" : "开始");
            homeTimerEvent.setStartTimer(isStartTimer);
            EventBus.getDefault().post(homeTimerEvent);
        }
    }

    /**
     * 重置按钮点击
     */
    @OnClick(R.id.reset_tv)
    public void resetClick() {
        // Reset posts a new HomeTimerResetEvent and no HomeTimerEvent. Clearing the flag makes the
        // next start/pause click start again.
        isStartTimer = false;
        start_pause_tv.setText("开始");
        EventBus.getDefault().post(new HomeTimerResetEvent());//发送重置的事件
    }

    @Override
    public void onResume() {
        super.onResume();
        //满足条件时销毁插屏广告
        if (SPUtils.getInstance(getContext()).getVip() || (SPUtils.getInstance(getContext()).getMarketCommented() || ShieldUtils.getInstance().getShieldCloseAd())) {
            AdChaPingUtils.getInstance().destoryAd();
        }
    }
}
