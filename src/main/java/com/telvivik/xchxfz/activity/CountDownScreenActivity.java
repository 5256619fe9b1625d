package com.telvivik.xchxfz.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.telvivik.xchxfz.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Landscape full-screen countdown, the sibling of TimerScreenActivity. It counts timeLong seconds
 * down to zero, starting from the "time_long" extra, and runs only while isStartCountDown is true.
 */
public class CountDownScreenActivity extends BaseActivity implements View.OnClickListener {

    private TextView time_tv;
    private TextView start_pause_tv;

    private boolean isStartCountDown;//true - 倒计时 false - 暂停

    private Timer timer;
    private TimerTask task;
    private MyHandler myHandler = new MyHandler(this);
    private long timeLong = 0;
    /**
     * The seconds this screen was opened with; reset goes back to them.
     */
    private long startTimeLong;

    private static class MyHandler extends Handler {

        WeakReference<CountDownScreenActivity> weakReference;

        public MyHandler(CountDownScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownScreenActivity activity = weakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                // What 1 is the tick posted by the timer task after each second counted down.
                case 1:
                    activity.parseTime();
                    break;
            }
        }
    }

    /**
     * Formats timeLong as HH:MM:SS, for example 3725 gives 01:02:05. At zero the countdown has
     * ended, so it stops and the button offers to start again.
     */
    private synchronized void parseTime() {
        int h = (int) timeLong / 60 / 60;
        int m = (int) (timeLong - h * 60 * 60) / 60;
        int s = (int) (timeLong - h * 60 * 60 - m * 60);
        String hour_str = h < 10 ? "0" + h : h + "";
        String minute_str = m < 10 ? "0" + m : m + "";
        String second_str = s < 10 ? "0" + s : s + "";
        time_tv.setText(hour_str + ":" + minute_str + ":" + second_str);

        if (timeLong == 0) {
            isStartCountDown = false;
            start_pause_tv.setText("开始");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_count_down_screen;
    }

    @Override
    protected void initViews() {
        time_tv = findViewById(R.id.time_tv);
        start_pause_tv = findViewById(R.id.start_pause_tv);
        start_pause_tv.setOnClickListener(this);
        findViewById(R.id.reset_tv).setOnClickListener(this);
        findViewById(R.id.reduce_iv).setOnClickListener(this);
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);
        // Missing extras mean nothing left to count, in the paused state.
        timeLong = getIntent().getLongExtra("time_long", 0);
        startTimeLong = timeLong;
        isStartCountDown = getIntent().getBooleanExtra("is_start_countdown", false);
        start_pause_tv.setText(isStartCountDown ? "暂停" : "开始");
        parseTime();
        // Always schedules the task. Ticks only take time off while isStartCountDown is true.
        startTimerTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_pause_tv) {
            startPauseClick();
        } else if (id == R.id.reset_tv) {
            resetClick();
        } else if (id == R.id.reduce_iv) {
            finish();
        }
    }

    private synchronized void resetClick() {
        isStartCountDown = false;
        start_pause_tv.setText("开始");
        timeLong = startTimeLong;
        parseTime();
    }

    private synchronized void startPauseClick() {
        // Nothing left to count: stays stopped.
        if (timeLong == 0) {
            return;
        }
        isStartCountDown = !isStartCountDown;
        start_pause_tv.setText(isStartCountDown ? "暂停" : "开始");
        startTimerTask();
    }

    /**
     * Cancel must come first: a cancelled Timer or TimerTask cannot be scheduled again, so both
     * are always rebuilt. The first tick of a new task comes a second later, so a start shows the
     * full second before the first step.
     */
    private void startTimerTask() {
        cancelTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Stops at zero, so the value never goes negative; ticks while paused change
                    // nothing. The count changes under the activity's lock, as the clicks change it.
                    synchronized (CountDownScreenActivity.this) {
                        if (timeLong > 0 && isStartCountDown) {
                            timeLong--;
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            };
        }
        timer.schedule(task, 1000, 1000);
    }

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
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        ShieldUtils.getInstance().stopScreenShotDetect();
        cancelTimerTask();
    }
}
