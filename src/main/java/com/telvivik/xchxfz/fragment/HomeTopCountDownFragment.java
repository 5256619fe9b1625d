/*
 * Shows a countdown as HH:mm:ss on the home screen. A settings event loads the starting seconds
 * into timeLong and prints the entered fields. A start event stores the run flag and restarts a
 * one-second Timer, whose task decrements timeLong and posts message 1 so that MyHandler redraws
 * through parseTime. The event handlers, the click and the timer task all synchronize on the
 * fragment while they read or change timeLong and the flag.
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
import com.telvivik.xchxfz.activity.CountDownScreenActivity;
import com.telvivik.xchxfz.event.HomeCountDownEvent;
import com.telvivik.xchxfz.event.HomeCountDownSettingEvent;
import com.leon.base.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopCountDownFragment extends BaseFragment {
    @BindView(R.id.time_tv)
    TextView time_tv;

    private MyHandler myHandler = new MyHandler(this);
    private TimerTask task;
    private Timer timer;

    /**
     * Seconds left; it is written on the Timer thread and on the main thread, under the fragment's
     * lock.
     */
    private long timeLong = 0;
    /**
     * Set only by the start event; while it is false the Timer keeps firing, but its ticks change
     * neither timeLong nor the display.
     */
    private boolean isStartCountDown;

    /**
     * Splits seconds into hours, minutes and seconds and zero-pads each one below 10. For example
     * 3725 gives 1 h, (3725-3600)/60 = 2 m and 3725-3600-120 = 5 s, shown as 01:02:05. Hours are
     * not capped, so 100 hours print as 100.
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
        return R.layout.fragment_home_top_countdown;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // No Timer starts here; counting begins with the first start event.
        EventBus.getDefault().register(this);
    }

    private static class MyHandler extends Handler {

        WeakReference<HomeTopCountDownFragment> weakReference;

        public MyHandler(HomeTopCountDownFragment homeTopCountDownFragment) {
            weakReference = new WeakReference<>(homeTopCountDownFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeTopCountDownFragment homeTopCountDownFragment = weakReference.get();
            if (homeTopCountDownFragment == null) return;

            switch (msg.what) {
                case 1:
                    homeTopCountDownFragment.parseTime();
                    break;
            }
        }
    }

    @OnClick(R.id.amplify_iv)
    public synchronized void amplifyClick() {
        // Passes the current seconds and run flag under these extra keys, so the full-screen
        // activity can continue from the same state.
        Intent intent = new Intent(getContext(), CountDownScreenActivity.class);
        intent.putExtra("time_long", timeLong);
        intent.putExtra("is_start_countdown", isStartCountDown);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void homeCountDownSettingEvent(HomeCountDownSettingEvent homeCountDownSettingEvent) {
        // Each field is parsed as a decimal int, so a non-numeric one throws
        // NumberFormatException. The long literals make the products long. For example 01, 30, 15
        // gives 3600 + 1800 + 15 = 5415 seconds.
        timeLong = Integer.parseInt(homeCountDownSettingEvent.getHour()) * 60 * 60L
                + Integer.parseInt(homeCountDownSettingEvent.getMinute()) * 60L
                + Integer.parseInt(homeCountDownSettingEvent.getSecond());

        // The raw strings are shown, so their padding is whatever the event carries until the next
        // tick reformats them through parseTime.
        time_tv.setText(homeCountDownSettingEvent.getHour() + ":" +
                homeCountDownSettingEvent.getMinute() + ":" +
                homeCountDownSettingEvent.getSecond());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void homeCountDownEvent(HomeCountDownEvent homeCountDownEvent) {
        isStartCountDown = homeCountDownEvent.isStartCountDown();
        // The Timer is restarted even when the flag turns counting off, so each start waits a full
        // second before its first decrement.
        startTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelTimerTask();
    }

    private void startTimerTask() {
        // After cancelTimerTask both fields are null, so the checks below always create a new
        // Timer and task.
        cancelTimerTask();

        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    synchronized (HomeTopCountDownFragment.this) {
                        // Once timeLong reaches 0 the Timer keeps firing, but nothing is
                        // decremented or redrawn; the step from 1 to 0 still posts a redraw
                        // showing 00:00:00.
                        if (timeLong > 0 && isStartCountDown) {
                            timeLong--;
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            };
        }

        // The first tick runs a second after the start.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Fields that are already null are skipped.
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
}
