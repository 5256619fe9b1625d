/*
 * Flip-card clock with a date line, shown in a window. init() sets the hour card (24 steps),
 * minute card and second card to the construction time, then starts a timer. Each second, on the
 * timer thread, every card flips by the steps its field moved since oldNumber, and message 1 is
 * posted so the handler rewrites the date on the view's thread. dateVisiable() shows or hides the
 * date per the window switch setting, and setTextAlpha() fades the digits.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.TimeTAG;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WatchViewWindow extends LinearLayout{

    @BindView(R.id.bit_flip_1)
    FlipLayout bit_hour;
    @BindView(R.id.bit_flip_2)
    FlipLayout bit_minute;
    @BindView(R.id.bit_flip_3)
    FlipLayout bit_second;
    @BindView(R.id.date_tv)
    TextView date_tv;

    /**
     * Time seen at the last tick, or at construction; each tick diffs against it and replaces it.
     */
    private Calendar oldNumber = Calendar.getInstance();

    /**
     * Delivers on the thread that constructs the view and holds the view only weakly.
     */
    private MyHandler myHandler = new MyHandler(this);
    private Timer timer;
    /**
     * Year-month-day pattern, used only by dateChange on the handler's thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public WatchViewWindow(Context context,AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this,layoutInflater.inflate(R.layout.widget_watch_view_window,this));
        // The date text is written only by dateChange, so until the first tick's message it shows
        // whatever the layout holds.
        dateVisiable();
        init();
    }

    private static class MyHandler extends Handler {

        WeakReference<WatchViewWindow> weakReference;

        public MyHandler(WatchViewWindow v){
            weakReference = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            WatchViewWindow watchViewWindow = weakReference.get();
            // Only code 1, posted by start(), is handled.
            switch (msg.what){
                case 1:
                    watchViewWindow.dateChange();
                    break;
            }
        }
    }

    private void init(){
        bit_hour.flip(oldNumber.get(Calendar.HOUR_OF_DAY),24, TimeTAG.hour);
        bit_minute.flip(oldNumber.get(Calendar.MINUTE),60,TimeTAG.min);
        bit_second.flip(oldNumber.get(Calendar.SECOND),60,TimeTAG.sec);
        // Kept so that it stops when the view leaves its window: WatchService removes the window
        // only as it ends, and never adds it again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                start();
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    /**
     * Runs on the timer thread. Flips a card by as many steps as its field moved, wrapping, e.g.
     * minute 59 to 0 (-59) is one step and 58 to 0 two, so a late tick catches up.
     */
    private void start(){
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        int old_hour = oldNumber.get(Calendar.HOUR_OF_DAY);
        int old_minute = oldNumber.get(Calendar.MINUTE);
        int old_second = oldNumber.get(Calendar.SECOND);
        // Replaced before the flips, so the next tick diffs against this one.
        oldNumber = now;

        int hourDiff = hour - old_hour;
        int minuteDiff = minute - old_minute;
        int secondDiff = second - old_second;

        if (hourDiff != 0){
            bit_hour.smoothFlip((hourDiff + 24) % 24,24,TimeTAG.hour,false);
        }
        if (minuteDiff != 0){
            bit_minute.smoothFlip((minuteDiff + 60) % 60,60,TimeTAG.min,false);
        }
        if (secondDiff != 0){
            bit_second.smoothFlip((secondDiff + 60) % 60,60,TimeTAG.sec,false);
        }

        // Posted every tick, so the date line is rewritten each second and follows a change of
        // day.
        myHandler.obtainMessage(1).sendToTarget();
    }

    private void dateChange(){
        date_tv.setText(sdf.format(new Date()));
    }

    /**
     * Changes only the three digit cards; the date line keeps its alpha.
     */
    public void setTextAlpha(float alpha){
        bit_hour.setTextAlpha(alpha);
        bit_minute.setTextAlpha(alpha);
        bit_second.setTextAlpha(alpha);
    }

    /**
     * Reads the setting on each call, so callers call it again after the switch changes.
     */
    public void dateVisiable(){
        Log.d("watch_view_window","isOpen "+WatchSPUtils.getInstance().getWindowSwitch());
        date_tv.setVisibility(WatchSPUtils.getInstance().getWindowSwitch()?VISIBLE:INVISIBLE);
    }

}
