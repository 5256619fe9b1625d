/*
 * Shows the wall-clock time on three flip cards, together with date, weekday, battery and a
 * tagline, styled from settings read through WatchSPUtils. uiStatus() applies size, colour, date
 * text and visibility, reads the 12 or 24 hour mode, and then initFlips() sets each card to the
 * time held in oldNumber and restarts the timer. Each second the timer thread compares the current
 * time with oldNumber, flips each card by the number of steps its field moved, and stores the
 * current time. change() reapplies the settings, and the window callbacks restart or stop the
 * timer.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.dialog.TaglineDialog;
import com.telvivik.xchxfz.listener.OnTaglineDialogListener;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.telvivik.xchxfz.utils.DateUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.TimeTAG;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class WatchView extends LinearLayout{

    @BindView(R.id.hour_cv)
    CardView hour_cv;
    @BindView(R.id.hour_flip)
    FlipLayout hour_flip;

    @BindView(R.id.minute_cv)
    CardView minute_cv;
    @BindView(R.id.minute_flip)
    FlipLayout minute_flip;

    @BindView(R.id.second_cv)
    CardView second_cv;
    @BindView(R.id.second_flip)
    FlipLayout second_flip;

    @BindView(R.id.tagline_tv)
    TextView tagline_tv;

    @BindView(R.id.second_margin_v)
    View second_margin_v;

    @BindView(R.id.battery_view)
    BatteryView battery_view;

    @BindView(R.id.date_tv)
    TextView date_tv;

    @BindView(R.id.week_tv)
    TextView week_tv;

    /**
     * Time seen at the last tick, or at construction. Each tick diffs against it and replaces it
     * on the timer thread, while initFlips reads it on the caller's thread.
     */
    private Calendar oldNumber = Calendar.getInstance();
    private Timer timer;
    private TimerTask task;

    /**
     * Card text sizes for watch sizes 1, 2 and 3, passed to setFLipTextSize.
     */
    private float watch_view_text_size_max = 180;
    private float watch_view_text_size_mid = 140;
    private float watch_view_text_size_min = 100;
    /**
     * Built once by initParams. Each instance is shared by all three cards of that size: the card
     * gets the cv height and the flip view gets the flip height, both with the same width.
     */
    private LinearLayout.LayoutParams cv_params_max;
    private FrameLayout.LayoutParams flip_params_max;
    private LinearLayout.LayoutParams cv_params_mid;
    private FrameLayout.LayoutParams flip_params_mid;
    private LinearLayout.LayoutParams cv_params_min;
    private FrameLayout.LayoutParams flip_params_min;

    /**
     * Set by uiStatus from settings. Only WatchSPUtils.HOUR_24 takes the 24-hour path; any other
     * value runs start12.
     */
    private int hour_model;

    /**
     * Kept between calls. If a setting matches neither case, the previous string is shown again,
     * which is null on the first call.
     */
    private String weekStr,dateStr;

    private TaglineDialog taglineDialog;

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this,layoutInflater.inflate(R.layout.widget_watch_view,this));
        // The dialog's onSave reloads the tagline, so the text follows whatever the dialog stored.
        tagline_tv.setText(WatchSPUtils.getInstance().getTaglineContent());
        taglineDialog = new TaglineDialog(getContext(),new OnTaglineDialogListener(){
            @Override
            public void onSave() {
                tagline_tv.setText(WatchSPUtils.getInstance().getTaglineContent());
            }
        });
        // Must run before uiStatus, which applies these params.
        initParams();
        uiStatus();
    }

    private void initParams(){
        // getDimension returns pixels as a float; the cast truncates toward zero.
        int watch_view_width_max = (int) (getContext().getResources().getDimension(R.dimen.watch_view_width_max));
        int watch_view_height_max = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_max));
        int watch_view_height_cv_max = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_cv_max));
        cv_params_max = new LinearLayout.LayoutParams(watch_view_width_max,watch_view_height_cv_max);
        flip_params_max = new FrameLayout.LayoutParams(watch_view_width_max,watch_view_height_max);

        int watch_view_width_mid = (int) (getContext().getResources().getDimension(R.dimen.watch_view_width_mid));
        int watch_view_height_mid = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_mid));
        int watch_view_height_cv_mid = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_cv_mid));
        cv_params_mid = new LinearLayout.LayoutParams(watch_view_width_mid,watch_view_height_cv_mid);
        flip_params_mid = new FrameLayout.LayoutParams(watch_view_width_mid,watch_view_height_mid);

        int watch_view_width_min = (int) (getContext().getResources().getDimension(R.dimen.watch_view_width_min));
        int watch_view_height_min = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_min));
        int watch_view_height_cv_min = (int) (getContext().getResources().getDimension(R.dimen.watch_view_height_cv_min));
        cv_params_min = new LinearLayout.LayoutParams(watch_view_width_min,watch_view_height_cv_min);
        flip_params_min = new FrameLayout.LayoutParams(watch_view_width_min,watch_view_height_min);
    }

    private void initFlips(){
        // The hour card has 24 or 12 steps, but its start value is HOUR_OF_DAY (0 to 23) in both
        // modes.
        hour_flip.flip(oldNumber.get(Calendar.HOUR_OF_DAY),hour_model == WatchSPUtils.HOUR_24?24:12, TimeTAG.hour);
        minute_flip.flip(oldNumber.get(Calendar.MINUTE),60,TimeTAG.min);
        second_flip.flip(oldNumber.get(Calendar.SECOND),60,TimeTAG.sec);
        startTimerTask();
    }

    /**
     * Cancels any running timer and task before making new ones, so the constructor, change() and
     * onAttachedToWindow each leave one timer running.
     */
    private void startTimerTask(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
            task = null;
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The mode is read on each tick, so a mode change applied by change() takes effect
                // on the next tick.
                if (hour_model == WatchSPUtils.HOUR_24){
                    start24();
                }else {
                    start12();
                }
            }
        };
        timer.schedule(task,1000,1000);
    }

    /**
     * The clock starts again when the face comes back into a window; its first tick catches up.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimerTask();
    }

    /**
     * The clock stops when the face leaves its window, so the timer thread no longer holds it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    /**
     * Runs on the timer thread. Flips a card by as many steps as its field moved since the last
     * tick, wrapping, e.g. second 59 to 0 (-59) is one step and 58 to 0 two, so a late tick
     * catches up.
     */
    private void start24(){
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        int old_hour = oldNumber.get(Calendar.HOUR_OF_DAY);
        int old_minute = oldNumber.get(Calendar.MINUTE);
        int old_second = oldNumber.get(Calendar.SECOND);
        // Replaced before the cards flip, so the next tick diffs against this one. A field that
        // did not change has a zero diff and its card is left alone.
        oldNumber = now;

        int hourDiff = hour - old_hour;
        int minuteDiff = minute - old_minute;
        int secondDiff = second - old_second;

        if (hourDiff != 0){
            // Example: hour 23 to 0 gives -23, and (-23 + 24) % 24 = 1 step.
            hour_flip.smoothFlip((hourDiff + 24) % 24,24,TimeTAG.hour,false);
        }
        if (minuteDiff != 0){
            minute_flip.smoothFlip((minuteDiff + 60) % 60,60,TimeTAG.min,false);
        }
        if (secondDiff != 0){
            second_flip.smoothFlip((secondDiff + 60) % 60,60,TimeTAG.sec,false);
        }
    }

    /**
     * Same as start24() but with a 12-step hour card. Hour diffs are taken modulo 12, so 23 to 0
     * (-23) is one step and 11 to 23 (12) none.
     */
    private void start12(){
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        int old_hour = oldNumber.get(Calendar.HOUR_OF_DAY);
        int old_minute = oldNumber.get(Calendar.MINUTE);
        int old_second = oldNumber.get(Calendar.SECOND);
        oldNumber = now;

        int hourDiff = hour - old_hour;
        int minuteDiff = minute - old_minute;
        int secondDiff = second - old_second;

        // Adding 24 makes any diff from -23 to 23 non-negative before the modulo. Example: 12 to
        // 13 gives 25 % 12 = 1, and 23 to 0 gives 1 % 12 = 1.
        hourDiff = (hourDiff + 24) % 12;
        Log.d("watch_view","hour " + hourDiff);
        if (hourDiff != 0){
            // Stores in settings that the 12-hour card flipped, before it flips.
            WatchSPUtils.getInstance().setHour12Flip(true);
            hour_flip.smoothFlip(hourDiff,12,TimeTAG.hour,false);
        }
        if (minuteDiff != 0){
            minute_flip.smoothFlip((minuteDiff + 60) % 60,60,TimeTAG.min,false);
        }
        if (secondDiff != 0){
            second_flip.smoothFlip((secondDiff + 60) % 60,60,TimeTAG.sec,false);
        }
    }

    /**
     * Public way to reapply settings; it also resets the cards to oldNumber and restarts the
     * timer.
     */
    public void change(){
        uiStatus();
    }

    private void uiStatus(){
        // Sizes 1, 2 and 3 map to max, mid and min; any other value keeps the current sizes and
        // text size.
        int watchSize = WatchSPUtils.getInstance().getWatchSize();
        switch (watchSize){
            case 1:
                hour_cv.setLayoutParams(cv_params_max);
                hour_flip.setLayoutParams(flip_params_max);
                hour_flip.setFLipTextSize(watch_view_text_size_max);
                minute_cv.setLayoutParams(cv_params_max);
                minute_flip.setLayoutParams(flip_params_max);
                minute_flip.setFLipTextSize(watch_view_text_size_max);
                second_cv.setLayoutParams(cv_params_max);
                second_flip.setLayoutParams(flip_params_max);
                second_flip.setFLipTextSize(watch_view_text_size_max);
                break;
            case 2:
                hour_cv.setLayoutParams(cv_params_mid);
                hour_flip.setLayoutParams(flip_params_mid);
                hour_flip.setFLipTextSize(watch_view_text_size_mid);
                minute_cv.setLayoutParams(cv_params_mid);
                minute_flip.setLayoutParams(flip_params_mid);
                minute_flip.setFLipTextSize(watch_view_text_size_mid);
                second_cv.setLayoutParams(cv_params_mid);
                second_flip.setLayoutParams(flip_params_mid);
                second_flip.setFLipTextSize(watch_view_text_size_mid);
                break;
            case 3:
                hour_cv.setLayoutParams(cv_params_min);
                hour_flip.setLayoutParams(flip_params_min);
                hour_flip.setFLipTextSize(watch_view_text_size_min);
                minute_cv.setLayoutParams(cv_params_min);
                minute_flip.setLayoutParams(flip_params_min);
                minute_flip.setFLipTextSize(watch_view_text_size_min);
                second_cv.setLayoutParams(cv_params_min);
                second_flip.setLayoutParams(flip_params_min);
                second_flip.setFLipTextSize(watch_view_text_size_min);
                break;
        }

        // One colour resource is looked up once and applied to all three cards.
        int colorIdByIndex = ColorUtils.getInstance().getColorIdByIndex();
        hour_flip.setFLipTextColor(getContext().getResources().getColor(colorIdByIndex));
        minute_flip.setFLipTextColor(getContext().getResources().getColor(colorIdByIndex));
        second_flip.setFLipTextColor(getContext().getResources().getColor(colorIdByIndex));

        int weekModel = WatchSPUtils.getInstance().getWeekModel();
        switch (weekModel){
            case WatchSPUtils.WEEK_CN:
                weekStr = DateUtils.getInstance().getWeekCn();
                break;
            case WatchSPUtils.WEEK_EN:
                weekStr = DateUtils.getInstance().getWeekEn();
                break;
        }
        week_tv.setText(weekStr);

        int calendarModel = WatchSPUtils.getInstance().getCalendarModel();
        switch (calendarModel){
            case WatchSPUtils.CALENDAR_GREGORIAN:
                dateStr = DateUtils.getInstance().getDateGregorian();
                break;
            case WatchSPUtils.CALENDAR_LUNAR:
                dateStr = DateUtils.getInstance().getDateLunar();
                break;
        }
        date_tv.setText(dateStr);

        // Read before initFlips, so the hour card's range matches the mode the timer will use.
        hour_model = WatchSPUtils.getInstance().getHourModel();

        boolean taglineShow = WatchSPUtils.getInstance().getTaglineShow();
        // Tagline and battery use INVISIBLE and keep their space, while the second card and its
        // margin use GONE so the row closes up.
        tagline_tv.setVisibility(taglineShow?VISIBLE:INVISIBLE);

        boolean secondShow = WatchSPUtils.getInstance().getSecondShow();
        second_margin_v.setVisibility(secondShow?VISIBLE:GONE);
        second_cv.setVisibility(secondShow?VISIBLE:GONE);

        boolean batteryShow = WatchSPUtils.getInstance().getBatteryShow();
        battery_view.setVisibility(batteryShow?VISIBLE:INVISIBLE);

        // Runs last, so the cards are reset after the new sizes and hour mode are in place.
        initFlips();
    }

    /**
     * Tapping the tagline opens the dialog, whose onSave refreshes the text.
     */
    @OnClick(value = R.id.tagline_tv)
    public void taglineClick(){
        taglineDialog.show();
    }

}
