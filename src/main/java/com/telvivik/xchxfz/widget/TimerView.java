/*
 * A count-up stopwatch shown on three flip cards for hours, minutes and seconds. A java.util.Timer
 * fires every second on its own thread. While not paused, each tick advances the counters under
 * the view's lock and posts message 1 to a Handler, which redraws the cards on the thread that
 * created the view. start(), pause() and reset() only change the pause flag or zero the counters
 * under that same lock, so the one timer started in the constructor keeps running until
 * cancelTimerTask(). Counting begins paused, so nothing advances before start().
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.leon.base.watch.model.TimeTAG;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends LinearLayout{

    /**
     * Hour, minute and second cards, assigned by ButterKnife.bind in the constructor and null
     * until that call.
     */
    @BindView(R.id.bit_flip_1)
    FlipTimerLayout bit_hour;
    @BindView(R.id.bit_flip_2)
    FlipTimerLayout bit_minute;
    @BindView(R.id.bit_flip_3)
    FlipTimerLayout bit_second;

    private Timer timer;
    private TimerTask task;

    /**
     * Elapsed time as plain counters; hour never wraps in startDigit. They are written on the
     * timer thread and read by setFlipDigit, both under the view's lock.
     */
    private int hour;
    private int minute;
    private int second;
    /**
     * Set by each tick to whether that tick carried into the minute or hour; setFlipDigit uses
     * them to decide whether to animate those cards.
     */
    private boolean hourChange,minuteChange;

    /**
     * Created with no Looper, so it delivers on the thread that constructs the view; it holds the
     * view only weakly so queued messages do not keep it alive.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Read on the timer thread and written on the caller's thread, both holding the view's lock.
     */
    private boolean isPause = true;

    public TimerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates widget_timer into this layout and binds the card fields, which init() uses
        // right after.
        ButterKnife.bind(this,layoutInflater.inflate(R.layout.widget_timer,this));
        init();
    }

    /**
     * Static so it holds no implicit reference to the view.
     */
    private static class MyHandler extends Handler {

        WeakReference<TimerView> weakReference;

        public MyHandler(TimerView v){
            weakReference = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            // Becomes null once the view is collected; the message still reaches this point and
            // is dropped.
            TimerView timerView = weakReference.get();
            if (timerView == null) return;
            // Only code 1, posted by startDigit, is handled; any other code is ignored.
            switch (msg.what){
                case 1:
                    timerView.setFlipDigit();
                    break;
            }
        }
    }

    /**
     * Sets each card's range, shows the zero counters, then starts the timer; the first tick comes
     * one second later.
     */
    private void init(){
        bit_hour.flip(0,10000, TimeTAG.hour);
        bit_minute.flip(0,60,TimeTAG.min);
        bit_second.flip(0,60,TimeTAG.sec);
        bit_second.setDigit(second);
        bit_minute.setDigit(minute);
        bit_hour.setDigit(hour);
        startTimerTask();
    }

    private void startTimerTask(){
        // Cancelling first means a repeated call never leaves two timers counting.
        cancelTimerTask();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The timer keeps firing while paused; only the counting is skipped, so resume
                // needs no new timer. The lock keeps a tick whole against start, pause and reset.
                synchronized (TimerView.this) {
                    if (!isPause){
                        startDigit();
                    }
                }
            }
        };
        // schedule is fixed-delay, so a late run pushes the following ones back rather than
        // bunching them.
        timer.schedule(task,1000,1000);
    }

    /**
     * Each field is nulled after cancelling, so a second call does nothing. Only init() starts a
     * timer again, so after this start() no longer counts.
     */
    public void cancelTimerTask(){
        if (task != null){
            task.cancel();
            task = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void start(){
        this.isPause = false;
    }

    public synchronized void pause(){
        this.isPause = true;
    }

    /**
     * Holds the lock so no tick can run between zeroing the counters and showing zero on the
     * cards.
     */
    public synchronized void reset(){
        this.isPause = true;
        hour = 0;
        minute = 0;
        second = 0;
        bit_hour.flip(0,10000, TimeTAG.hour);
        bit_minute.flip(0,60,TimeTAG.min);
        bit_second.flip(0,60,TimeTAG.sec);
        bit_second.setDigit(second);
        bit_minute.setDigit(minute);
        bit_hour.setDigit(hour);
    }

    /**
     * Called only from the timer task, inside the lock. Example: at 0:59:59 second becomes 60, so
     * 0 and minute 60; minute then becomes 0 and hour 1, with both flags true.
     */
    private void startDigit(){
        second++;
        if (second == 60){
            second = 0;
            minute++;
            minuteChange = true;
        }else {
            minuteChange = false;
        }
        if (minute == 60){
            minute = 0;
            hour++;
            hourChange = true;
        }else {
            hourChange = false;
        }
        // Card updates are handed to the handler's thread instead of running on the timer thread.
        myHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * Synchronized so the counters and flags are read as one tick left them. Sets each card to its
     * counter, then flips the second card one step every time and the minute and hour cards only
     * when that tick carried into them.
     */
    private synchronized void setFlipDigit(){
        bit_second.setDigit(second);
        bit_minute.setDigit(minute);
        bit_hour.setDigit(hour);
        if (hourChange){
            bit_hour.smoothFlip(1,24,TimeTAG.hour,false);
        }
        if (minuteChange){
            bit_minute.smoothFlip(1,60,TimeTAG.min,false);
        }
        bit_second.smoothFlip(1,60,TimeTAG.sec,false);
    }

}
