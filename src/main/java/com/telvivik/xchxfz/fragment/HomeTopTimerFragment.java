/*
 * Shows a count-up timer as HH:mm:ss on the home screen. A start event stores the run flag and
 * restarts a one-second Timer. Its task, while the flag is set, increments timeLong and posts
 * message 1 so that MyHandler calls parseTime. A reset event stops counting, zeroes the seconds
 * and prints 00:00:00, but leaves the Timer running idle ticks. The amplify click hands the
 * seconds and the flag to the full-screen timer activity.
 */
package com.telvivik.xchxfz.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.TimerScreenActivity;
import com.telvivik.xchxfz.event.HomeTimerEvent;
import com.telvivik.xchxfz.event.HomeTimerResetEvent;
import com.leon.base.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopTimerFragment extends BaseFragment {
    @BindView(R.id.time_tv)
    TextView time_tv;

    private MyHandler myHandler = new MyHandler(this);
    private TimerTask task;
    private Timer timer;
    /**
     * Elapsed seconds, changed only by the timer task and the reset event under the fragment's
     * lock.
     */
    private long timeLong = 0;
    private boolean isStartTimer;

    /**
     * Same split as the countdown: 59 shows as 00:00:59, and 3661 shows as 1 h, 1 m, 1 s, or
     * 01:01:01.
     */
    private void parseTime() {
        int hour = (int) timeLong / 60 / 60;
        int minute = (int) (timeLong - hour * 60 * 60) / 60;
        int second = (int) (timeLong - hour * 60 * 60 - minute * 60);

        String hour_str = hour < 10 ? "0" + hour : hour + "";
        String minute_str = minute < 10 ? "0" + minute : minute + "";
        String second_str = second < 10 ? "0" + second : second + "";

        String s = hour_str + ":" + minute_str + ":" + second_str;

        time_tv.setText(s);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_top_timer;
    }

    @Override
    protected void initViews() {
        // Unlike the clock, no Timer starts here; counting waits for the first start event.
        ButterKnife.bind(this, getFragmentView());

        EventBus.getDefault().register(this);
    }

    private static class MyHandler extends Handler {

        WeakReference<HomeTopTimerFragment> weakReference;

        public MyHandler(HomeTopTimerFragment homeTopTimerFragment) {
            weakReference = new WeakReference<>(homeTopTimerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeTopTimerFragment homeTopTimerFragment = weakReference.get();
            if (homeTopTimerFragment == null) return;

            switch (msg.what) {
                case 1:
                    homeTopTimerFragment.parseTime();
                    break;
            }
        }
    }

    @OnClick(R.id.amplify_iv)
    public synchronized void amplifyClick() {
        Intent intent = new Intent(getContext(), TimerScreenActivity.class);
        intent.putExtra("time_long", timeLong);
        intent.putExtra("is_start_timer", isStartTimer);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void homeTimerEvent(HomeTimerEvent homeTimerEvent) {
        isStartTimer = homeTimerEvent.isStartTimer();
        // Restarting makes every start or stop begin a fresh one-second period, so the part of a
        // second already elapsed before a pause is never counted.
        startTimerTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void homeTimerResetEvent(HomeTimerResetEvent homeTimerResetEvent) {
        // Clearing the flag stops the still-running ticks from incrementing, and zeroing the count
        // means the next start counts from 00:00:01.
        isStartTimer = false;
        timeLong = 0;
        time_tv.setText("00:00:00");
    }

    private void startTimerTask() {
        // After cancelTimerTask both fields are null, so a new Timer and task are always created.
        cancelTimerTask();

        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The first tick fires a second after the start. The count changes under the
                    // fragment's lock, as the events change it.
                    synchronized (HomeTopTimerFragment.this) {
                        if (isStartTimer) {
                            timeLong++;
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            };
        }

        timer.schedule(task, 1000, 1000);
    }

    /**
     * Fields that are already null are skipped; a task already running is allowed to finish.
     */
    private void cancelTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the timer thread so it posts no more tick messages.
        cancelTimerTask();
    }
}
