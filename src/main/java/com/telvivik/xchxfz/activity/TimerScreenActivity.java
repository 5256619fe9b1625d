package com.telvivik.xchxfz.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Landscape full-screen stopwatch. It counts whole seconds in timeLong, starting from the
 * "time_long" extra, and runs only while isStartTimer is true.
 */
public class TimerScreenActivity extends BaseActivity {

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.start_pause_tv)
    TextView start_pause_tv;

    private boolean isStartTimer;//true - 计时 false - 暂停

    private Timer timer;
    private TimerTask task;
    private MyHandler myHandler = new MyHandler(this);
    private long timeLong = 0;

    /**
     * Holds the activity weakly, so queued tick messages do not keep a finished activity alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<TimerScreenActivity> weakReference;

        public MyHandler(TimerScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity is collected, and a queued tick is then
            // dropped.
            TimerScreenActivity activity = weakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                // What 1 is the tick posted by the timer task after each second counted.
                case 1:
                    activity.parseTime();
                    break;
            }
        }
    }

    /**
     * Formats timeLong as HH:MM:SS, for example 3725 gives 01:02:05. Hours are not capped, so 100
     * hours or more print with three digits.
     */
    private void parseTime() {
        StringBuilder stringBuilder;
        // The cast binds before the division, so timeLong is narrowed to int first.
        int h = (int) timeLong / 60 / 60;
        int m = (int) (timeLong - h * 60 * 60) / 60;
        int s = (int) (timeLong - h * 60 * 60 - m * 60);
        stringBuilder = h < 10 ? new StringBuilder("0").append(h) : new StringBuilder("").append(h);
        stringBuilder.append(":");
        stringBuilder.append(m < 10 ? new StringBuilder("0").append(m) : new StringBuilder("").append(m)).append(":");
        stringBuilder.append(s < 10 ? new StringBuilder("0").append(s) : new StringBuilder("").append(s));
        time_tv.setText(stringBuilder.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // This call replaces the flags set on the line before, so only this combination takes
        // effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_timer_screen;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);
        // Missing extras mean counting from zero in the paused state.
        timeLong = getIntent().getLongExtra("time_long", 0);
        isStartTimer = getIntent().getBooleanExtra("is_start_timer", false);
        start_pause_tv.setText(isStartTimer ? "暂停" : "开始");
        parseTime();
        // Always schedules the task. Ticks only add time when isStartTimer is true.
        startTimerTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event){
        BaseApp.app.finishAdActivity();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(ShieldUtils.getInstance().getShieldCloseAd()){
            BaseApp.app.finishAdActivity();
        }
    }

    @OnClick(R.id.reset_tv)
    public synchronized void resetClick() {
        // Only the display is reset; the scheduled task keeps running and stays idle until started
        // again.
        isStartTimer = false;
        start_pause_tv.setText("开始");
        timeLong = 0;
        time_tv.setText("00:00:00");
    }

    @OnClick(R.id.start_pause_tv)
    public synchronized void startPauseClick() {
        // Rescheduling below starts a fresh task, so the first tick after a start comes a second
        // later.
        isStartTimer = !isStartTimer;
        start_pause_tv.setText(isStartTimer ? "暂停" : "开始");
        startTimerTask();
    }

    @OnClick(R.id.reduce_iv)
    public void reduceClick() {
        finish();
    }

    /**
     * Cancel must come first: a cancelled Timer or TimerTask cannot be scheduled again, so both
     * are always rebuilt.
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
                    // Runs on the Timer thread, so timeLong is changed off the main thread, under
                    // the activity's lock as the clicks change it; the UI update goes through
                    // myHandler.
                    synchronized (TimerScreenActivity.this) {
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
        // Stops the background thread; otherwise it would keep posting ticks after the activity is
        // destroyed.
        cancelTimerTask();
    }


}
