/*
 * Counts down a set hours, minutes and seconds on three flip-digit views, then plays the stored
 * alarm at zero. A Timer thread ticks every second. While not paused, each tick decrements the
 * shared counters under the view's lock and posts a message to a handler, and the handler redraws
 * and animates the digits on its own thread. setTime stores the start values and calls reset,
 * which pauses and reloads them, so start must be called to begin counting.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.TimeTAG;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends LinearLayout {

    @BindView(R.id.bit_flip_1)
    FlipCountDownLayout bit_hour;
    @BindView(R.id.bit_flip_2)
    FlipCountDownLayout bit_minute;
    @BindView(R.id.bit_flip_3)
    FlipCountDownLayout bit_second;

    /**
     * Start values kept from setTime; reset copies them into the live counters below.
     */
    private int time_hour;
    private int time_minute;
    private int time_second;

    /**
     * Live counters, changed by ticks and read by setFlipDigit, both under this view's lock.
     */
    private int hour;
    private int minute;
    private int second;
    /**
     * The tick flags are set on every tick. The reset flags are set by reset and cleared after the
     * next redraw.
     */
    private boolean hourChange;
    private boolean minuteChange;
    private boolean resetHourChange;
    private boolean resetMinuteChange;

    private Timer timer;
    private TimerTask task;

    /**
     * Bound to the Looper of the thread that constructs the view, which is where setFlipDigit
     * runs.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Starts paused, so the timer's ticks do nothing until start is called.
     */
    private boolean isPause = true;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_count_down, this));
        init();
    }

    private void init() {
        // All three digits show zero until setTime is called.
        bit_hour.flip(0, 24, TimeTAG.hour);
        bit_minute.flip(0, 60, TimeTAG.min);
        bit_second.flip(0, 60, TimeTAG.sec);
        // The timer runs from construction; isPause alone decides whether a tick counts.
        startTimerTask();
    }

    public void setTime(int h,int m,int s){
        this.time_hour = h;
        this.time_minute = m;
        this.time_second = s;
        // Because reset pauses, a new time waits for start.
        reset();
    }

    private void startTimerTask() {
        // Cancelling first leaves only one Timer running if this is called again.
        cancelTimerTask();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. Only the counters change here; views are touched after
                // posting to the handler. The lock keeps a tick whole against start, pause and
                // reset.
                synchronized (CountDownView.this) {
                    if (!isPause)
                        startDigit();
                }
            }
        };
        timer.schedule(task, 1000, 1000);  //延时1000ms后执行，1000ms执行一次
    }

    /**
     * Only init creates the timer, so once this has run, start no longer resumes counting.
     */
    public void cancelTimerTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void start() {
        isPause = false;
    }

    public synchronized void pause() {
        isPause = true;
    }

    public synchronized void reset() {
        isPause = true;
        bit_hour.flip(time_hour, 24, TimeTAG.hour);
        bit_minute.flip(time_minute, 60, TimeTAG.min);
        bit_second.flip(time_second, 60, TimeTAG.sec);
        hour = time_hour;
        minute = time_minute;
        second = time_second;
        // A zero second is borrowed here rather than on the first tick. For example, 0:05:00
        // becomes minute 4 and second 60, so the first tick shows 0:04:59, and the reset flag
        // makes the minute digit animate. 0:00:00 is left as it is, and ticks then do nothing.
        if (second == 0) {
            if (minute > 0) {
                minute--;
                second =60;
                resetMinuteChange = true;
            }else{
                if (hour>0) {
                    hour--;
                    minute=59;
                    second=60;
                    resetHourChange = true;
                }
            }
        }
    }

    /**
     * Called on the Timer thread while holding the view's lock.
     */
    private void startDigit() {
        // At 0:00:00 nothing is posted, so the redraw that reaches zero, and its alarm, happens
        // once per countdown.
        if (second > 0 || minute > 0 || hour > 0) {
            // A second of 0 borrows a minute, and a minute of 0 an hour, on the tick after the 0
            // was shown: 0:01:00 goes to 0:00:59 and 1:00:00 to 0:59:59. The flags mark which
            // digits should animate this tick.
            if (second == 0) {
                second = 60;
                if (minute == 0) {
                    // Set to 60 so that the shared minute-- below leaves 59.
                    minute = 60;
                    hour--;
                    hourChange = true;
                } else {
                    hourChange = false;
                }
                minute--;
                minuteChange = true;
            } else {
                minuteChange = false;
                hourChange = false;
            }
            second--;
            // Message 1 is the only one the handler acts on.
            myHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * Synchronized so that a tick cannot change the counters while they are being read and shown.
     */
    private synchronized void setFlipDigit() {
        bit_second.setDigit(second);
        bit_minute.setDigit(minute);
        bit_hour.setDigit(hour);
        Log.d("count_down_v","hour "+hour+" , minute "+minute+" , second "+second);
        // Seconds animate on every redraw. Hours and minutes animate only on a borrow, or on the
        // first redraw after a reset that borrowed.
        if (hourChange || resetHourChange)
            bit_hour.smoothFlip(1, 24, TimeTAG.hour, false);
        if (minuteChange || resetMinuteChange)
            bit_minute.smoothFlip(1, 60, TimeTAG.min, false);
        bit_second.smoothFlip(1, 60, TimeTAG.sec, false);

        // The reset flags cover just the first redraw after reset.
        resetMinuteChange = false;
        resetHourChange = false;
        //倒计时结束
        if (second == 0 && minute == 0 && hour == 0) {
            // Any current playback is stopped, then the stored alarm URL is played if one is set.
            MusicPlayUtils.getInstance().stop();
            String alarm_url = WatchSPUtils.getInstance().getAlarmUrl();
            if (!TextUtils.isEmpty(alarm_url))
                MusicPlayUtils.getInstance().play(alarm_url, false);
        }
    }

    /**
     * Holds the view through a weak reference and drops messages once the view has been collected.
     */
    private static class MyHandler extends Handler {

        WeakReference<CountDownView> weakReference;

        public MyHandler(CountDownView countDownView) {
            weakReference = new WeakReference<>(countDownView);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownView countDownView = weakReference.get();
            if (countDownView == null) return;
            if (msg.what == 1)
                countDownView.setFlipDigit();
        }
    }

}
