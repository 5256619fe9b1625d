/*
 * Supplies a fixed set of home-screen themes and a once-per-second clock feed for them.
 * getHomeTheme picks the theme whose index equals the one stored in WatchSPUtils. homeThemeTime
 * starts a Timer whose task formats the current time, splits it into six single-character digits
 * and posts them in one ThemeTimeEvent on the default EventBus. cancelTimerTask stops that feed.
 * The timer, its task and the event live in fields of the singleton, so only one feed runs through
 * it and each tick reuses the same event object.
 */
package com.telvivik.xchxfz.utils;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.ThemeTimeEvent;
import com.telvivik.xchxfz.model.HomeTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

//主题
public class ThemeUtils {

    private static ThemeUtils utils = null;

    /**
     * The instance is created on the first call and returned by every later call, so its timer
     * fields are shared by all callers.
     */
    public static ThemeUtils getInstance() {
        if (null == utils) {
            synchronized (ThemeUtils.class) {
                utils = new ThemeUtils();
            }
        }
        return utils;
    }


    /**
     * Builds a new list on every call. Each entry pairs an index with a background image, a clock
     * background shape and a text colour. Indices run from 0 to 8 in list order, so each index
     * equals the entry's position.
     */
    public List<HomeTheme> getThemeList() {
        //索引       背景图         亮色 背景     字体颜色
        List<HomeTheme> mThemeList = new ArrayList<>();
        mThemeList.add(new HomeTheme(0, R.drawable.bg_0, R.drawable.shape_clock_bg_8da9d2, R.color.color_232323));
        mThemeList.add(new HomeTheme(1, R.drawable.bg_1, R.drawable.shape_clock_bg_bed8ea, R.color.color_473020));
        mThemeList.add(new HomeTheme(2, R.drawable.bg_2, R.drawable.shape_clock_bg_53413f, R.color.color_ffffff));
        mThemeList.add(new HomeTheme(3, R.drawable.bg_3, R.drawable.shape_clock_bg_4a291e, R.color.color_ffffff));
        mThemeList.add(new HomeTheme(4, R.drawable.bg_4, R.drawable.shape_clock_bg_362f1c, R.color.color_f0492f));
        mThemeList.add(new HomeTheme(5, R.drawable.bg_5, R.drawable.shape_clock_bg_636c6b, R.color.color_232323));
        mThemeList.add(new HomeTheme(6, R.drawable.bg_6, R.drawable.shape_clock_bg_77ad5f, R.color.color_232323));
        mThemeList.add(new HomeTheme(7, R.drawable.bg_7, R.drawable.shape_clock_bg_bed8ea, R.color.color_473020));
        mThemeList.add(new HomeTheme(8, R.drawable.bg_8, R.drawable.shape_clock_bg_bed8ea, R.color.color_473020));
        return mThemeList;
    }

    /**
     * Scans the whole list without stopping early and returns the matching entry, or null if none
     * matches. A stored index of 9 or -1 yields null, while the default stored index 0 yields the
     * first theme.
     */
    public HomeTheme getHomeTheme() {
        List<HomeTheme> mThemeList = getThemeList();
        int index = WatchSPUtils.getInstance().getThemeIndex();
        HomeTheme homeTheme = null;
        for (int i = 0; i < mThemeList.size(); i++) {
            if (mThemeList.get(i).getIndex() == index) {
                homeTheme = mThemeList.get(i);
            }
        }
        return homeTheme;
    }


    //实时时间  start  ----------------------------------------------------------

    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    private String time;
    private String hour;
    private String minute;
    private String second;

    private String[] times;
    private String hourLeft;
    private String hourRight;
    private String minuteLeft;
    private String minuteRight;
    private String secondLeft;
    private String secondRight;

    private Timer timer;
    private TimerTask task;

    private ThemeTimeEvent event;

    /**
     * 开启定时器
     */
    public void homeThemeTime() {

        // Cancels and clears any running timer and task first, so the null checks below always
        // build new ones. A Timer or TimerTask that has been cancelled or already scheduled cannot
        // be scheduled again.
        cancelTimerTask();

        if (null == timer) {
            timer = new Timer();
        }

        if (null == task) {
            task = new TimerTask() {
                @Override
                public void run() {
                    getThemeHourMinuteSecond();
                }
            };
        }
        // The first tick runs at once, then one runs every 1000 ms on the Timer's own background
        // thread, which is the thread that posts each event.
        timer.schedule(task, 0, 1000);
    }


    /**
     * 销毁定时器
     */
    public void cancelTimerTask() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 获取时分秒
     */
    private void getThemeHourMinuteSecond() {

        if (null == event) {
            event = new ThemeTimeEvent();
        }

        // For example, 09:05:37 gives hour digits "0" and "9", minute digits "0" and "5", and
        // second digits "3" and "7". "HH" is the 24-hour field, so hours run from 00 to 23.
        time = sdf.format(new Date());
        times = time.split(":");
        hour = times[0];

        if (hour.length() == 1) {
            hour = 0 + hour;
        }

        hourLeft = Character.toString(hour.charAt(0));
        hourRight = Character.toString(hour.charAt(1));

        minute = times[1];
        if (minute.length() == 1) {
            minute = 0 + minute;
        }
        minuteLeft = Character.toString(minute.charAt(0));
        minuteRight = Character.toString(minute.charAt(1));

        second = times[2];
        if (second.length() == 1) {
            second = 0 + second;
        }
        secondLeft = Character.toString(second.charAt(0));
        secondRight = Character.toString(second.charAt(1));

        event.setHourLeft(hourLeft);
        event.setHourRight(hourRight);
        event.setMinuteLeft(minuteLeft);
        event.setMinuteRight(minuteRight);
        event.setSecondLeft(secondLeft);
        event.setSecondRight(secondRight);
        // The same event instance is posted every second with its fields overwritten, so a
        // subscriber that keeps it will see later values.
        EventBus.getDefault().post(event);

    }
    //实时时间  end   ----------------------------------------------------------

}
