/*
 * Stores the watch and floating-window settings as key/value pairs in one private
 * SharedPreferences file named "watch_sp". getInstance lazily creates the singleton and also opens
 * that file and one editor, which are held in static fields shared by every method. Each getter
 * reads one key and returns a fixed default when nothing has been saved. Each setter puts one
 * value on the shared editor and commits at once. The int constants give the codes that some int
 * settings are expected to hold, but the setters store any int they are given.
 */
package com.telvivik.xchxfz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvivik.xchxfz.App;

public class WatchSPUtils {

    private static WatchSPUtils utils = null;
    /**
     * Shared by all methods. Reads go through sp, and every setter writes through this one editor.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * Besides creating the singleton, each call opens the preference file and its editor if they
     * are not yet held. This relies on App.app already being set, since it supplies the Context.
     */
    public static WatchSPUtils getInstance() {
        if (null == utils) {
            synchronized (WatchSPUtils.class) {
                utils = new WatchSPUtils();
            }
        }
        if (null == sp) {
            sp = App.app.getSharedPreferences("watch_sp", Context.MODE_PRIVATE);
        }
        if (null == editor) {
            editor = sp.edit();
        }
        return utils;
    }


    /**
     * Key strings name the stored entries. If a key is renamed, values saved under the old name
     * can no longer be read, and the getter falls back to its default.
     */
    private static final String WINDOW_OPEN = "window_open";


    private static final String BATTERY_PERCENT = "battery_percent";


    private static final String WATCH_SIZE = "watch_size_index";


    private static final String DIGIT_COLOR = "digit_color_index";


    private static final String BACKGROUND_IMAGE = "background_image_url";


    private static final String WEEK_MODEL = "week_model";

    /**
     * Saved as plain ints through setWeekModel. Nothing checks that a saved value is one of these
     * codes. getWeekModel returns WEEK_CN when nothing was saved.
     */
    public final static int WEEK_CN = 1;
    public final static int WEEK_EN = 2;


    private static final String CALENDAR_MODEL = "calendar_model";
    public final static int CALENDAR_GREGORIAN = 1;
    public final static int CALENDAR_LUNAR = 2;


    /**
     * getHourModel defaults to HOUR_12, so 12-hour mode is reported until another value is saved.
     */
    private static final String HOUR_MODEL = "hour_model";
    public final static int HOUR_24 = 1;
    public final static int HOUR_12 = 2;


    private static final String HOUR_12_FLIP = "hour_12_flip";

    private static final String TAGLINE_CONTENT = "tagline_content";


    private static final String TAGLINE_SHOW = "tagline_show";


    private static final String SECOND_SHOW = "second_show";


    private static final String BATTERY_SHOW = "battery_show";


    /**
     * Every setter follows this pattern. It puts the value on the shared editor and calls commit,
     * which writes synchronously on the calling thread. The boolean that commit returns is not
     * checked.
     */
    public void setWindowOpen(boolean isOpen) {
        editor.putBoolean(WINDOW_OPEN, isOpen);
        editor.commit();
    }

    public boolean getWindowOpen() {
        return sp.getBoolean(WINDOW_OPEN, false);
    }


    public void setBatteryPercent(float percent) {
        editor.putFloat(BATTERY_PERCENT, percent);
        editor.commit();
    }

    /**
     * Returns 0 when no battery level has been saved.
     */
    public float getBatterPercent() {
        return sp.getFloat(BATTERY_PERCENT, 0f);
    }


    public void setWatchSize(int index) {
        editor.putInt(WATCH_SIZE, index);
        editor.commit();
    }

    public int getWatchSize() {
        return sp.getInt(WATCH_SIZE, 1);
    }


    public void setDigitColor(int index) {
        editor.putInt(DIGIT_COLOR, index);
        editor.commit();
    }

    public int getDigitColor() {
        return sp.getInt(DIGIT_COLOR, 1);
    }

    public void setBackgroundUrl(String url) {
        editor.putString(BACKGROUND_IMAGE, url);
        editor.commit();
    }

    public String getBackgroundUrl() {
        // Returns null when no background URL has been saved, so callers must handle a missing
        // value.
        return sp.getString(BACKGROUND_IMAGE, null);
    }

    public void setWeekModel(int index) {
        editor.putInt(WEEK_MODEL, index);
        editor.commit();
    }

    public int getWeekModel() {
        return sp.getInt(WEEK_MODEL, WEEK_CN);
    }


    public void setCalendarModel(int index) {
        editor.putInt(CALENDAR_MODEL, index);
        editor.commit();
    }

    public int getCalendarModel() {
        return sp.getInt(CALENDAR_MODEL, CALENDAR_GREGORIAN);
    }


    public void setHourModel(int index) {
        editor.putInt(HOUR_MODEL, index);
        editor.commit();
    }

    public int getHourModel() {
        return sp.getInt(HOUR_MODEL, HOUR_12);
    }


    public void setHour12Flip(boolean isFlip) {
        editor.putBoolean(HOUR_12_FLIP, isFlip);
        editor.commit();
    }

    public boolean getHour12Flip() {
        return sp.getBoolean(HOUR_12_FLIP, false);
    }

    public void setTaglineContent(String content) {
        editor.putString(TAGLINE_CONTENT, content);
        editor.commit();
    }

    public String getTaglineContent() {
        // Returns a built-in Chinese phrase when no tagline has been saved.
        return sp.getString(TAGLINE_CONTENT, "时间挤挤总会有的!");
    }

    public void setTaglineShow(boolean isShow) {
        editor.putBoolean(TAGLINE_SHOW, isShow);
        editor.commit();
    }

    public boolean getTaglineShow() {
        return sp.getBoolean(TAGLINE_SHOW, true);
    }


    public void setSecondShow(boolean isShow) {
        editor.putBoolean(SECOND_SHOW, isShow);
        editor.commit();
    }

    public boolean getSecondShow() {
        return sp.getBoolean(SECOND_SHOW, true);
    }


    public void setBatteryShow(boolean isShow) {
        editor.putBoolean(BATTERY_SHOW, isShow);
        editor.commit();
    }

    public boolean getBatteryShow() {
        return sp.getBoolean(BATTERY_SHOW, true);
    }


    //---------------------------------------------------------------------------------------------------------------------------

    private static final String WINDOW_BG_ALPHA = "window_bg_alpha";
    private static final String WINDOW_TEXT_ALPHA = "window_text_alpha";


    private static final String WINDOW_SWITCH = "window_switch";


    private static final String ALARM_URL = "alarm_url";


    private static final String MUSIC_URL = "music_url";


    private static final String CLOCK_SYSTEM_24 = "clock_system_24";


    private static final String CLOCK_FORMAT = "clock_format";
    /**
     * Codes for setClockFormat. getClockFormat falls back to CLOCK_FORMAT_HM.
     */
    public static final int CLOCK_FORMAT_HM = 1;
    public static final int CLOCK_FORMAT_HMS = 2;
    public static final int CLOCK_FORMAT_HMSM = 3;


    private static final String DATE_SHOW = "date_show";


    private static final String TEXT_COLOR_INDEX = "text_color_index";


    private static final String BG_COLOR_INDEX = "bg_color_index";


    private static final String BG_IMAGE = "bg_image";


    private static final String TEXT_SIZE_INDEX = "text_size_index";


    private static final String BG_MUSIC = "bg_music";


    private static final String THEME_INDEX = "theme_index";


    public void setWindowSwitch(boolean isOpen) {
        editor.putBoolean(WINDOW_SWITCH, isOpen);
        editor.commit();
    }

    public boolean getWindowSwitch() {
        return sp.getBoolean(WINDOW_SWITCH, true);
    }

    public void setWindowBgAlpha(int alpha) {
        // Stores the inverse of a percentage: 30 is saved as 1 - 0.3 = 0.7, 0 as 1.0 and 100 as
        // 0.0. Values outside 0 to 100 are not clamped, so 150 is saved as -0.5. The float cast
        // matters, because int division would turn 30/100 into 0.
        editor.putFloat(WINDOW_BG_ALPHA, (1 - ((float) alpha / 100)));
        editor.commit();
    }

    /**
     * Returns the stored fraction, not the percentage passed to the setter, and returns 1 when
     * nothing was saved. To recover the percentage, compute (1 - value) * 100.
     */
    public float getWindowBgAlpha() {
        return sp.getFloat(WINDOW_BG_ALPHA, 1f);
    }

    public void setWindowTextAlpha(int alpha) {
        // Uses the same inversion as the background alpha, under its own key.
        editor.putFloat(WINDOW_TEXT_ALPHA, (1 - ((float) alpha / 100)));
        editor.commit();
    }

    public float getWindowTextAlpha() {
        return sp.getFloat(WINDOW_TEXT_ALPHA, 1f);
    }

    public void setAlarmUrl(String alarmUrl) {
        editor.putString(ALARM_URL, alarmUrl);
        editor.commit();
    }

    public String getAlarmUrl() {
        return sp.getString(ALARM_URL, null);
    }

    public void setMusicUrl(String musicUrl) {
        editor.putString(MUSIC_URL, musicUrl);
        editor.commit();
    }

    public String getMusicUrl() {
        return sp.getString(MUSIC_URL, null);
    }

    public void setClockSystem24(boolean isClock) {
        editor.putBoolean(CLOCK_SYSTEM_24, isClock);
        editor.commit();
    }

    public boolean getClockSystem24() {
        // Defaults to false, so the 24-hour flag reads as off until it is set.
        return sp.getBoolean(CLOCK_SYSTEM_24, false);
    }

    public void setDateShow(boolean dateShow) {
        editor.putBoolean(DATE_SHOW, dateShow);
        editor.commit();
    }

    public boolean getDateShow() {
        return sp.getBoolean(DATE_SHOW, true);
    }

    public void setClockFormat(int index) {
        editor.putInt(CLOCK_FORMAT, index);
        editor.commit();
    }

    public int getClockFormat() {
        return sp.getInt(CLOCK_FORMAT, CLOCK_FORMAT_HM);
    }

    public void setTextColorIndex(int index) {
        editor.putInt(TEXT_COLOR_INDEX, index);
        editor.commit();
    }

    public int getTextColorIndex() {
        return sp.getInt(TEXT_COLOR_INDEX, 0);
    }

    public void setBgColorIndex(int index) {
        editor.putInt(BG_COLOR_INDEX, index);
        editor.commit();
    }

    public int getBgColorIndex() {
        // The background colour index defaults to 1, while the text colour index defaults to 0.
        return sp.getInt(BG_COLOR_INDEX, 1);
    }

    public void setBgImage(String image) {
        editor.putString(BG_IMAGE, image);
        editor.commit();
    }

    public String getBgImage() {
        return sp.getString(BG_IMAGE, null);
    }


    public void setTextSizeIndex(int index) {
        editor.putInt(TEXT_SIZE_INDEX, index);
        editor.commit();
    }

    public int getTextSizeIndex() {
        return sp.getInt(TEXT_SIZE_INDEX, 1);
    }

    public void setBgMusic(String bgMusic) {
        editor.putString(BG_MUSIC, bgMusic);
        editor.commit();
    }

    public String getBgMusic() {
        return sp.getString(BG_MUSIC, null);
    }

    public void setThemeIndex(int themeIndex) {
        editor.putInt(THEME_INDEX, themeIndex);
        editor.commit();
    }

    public int getThemeIndex() {
        // Defaults to 0, which ThemeUtils.getHomeTheme maps to the first theme. A stored index
        // with no matching theme makes that method return null.
        return sp.getInt(THEME_INDEX, 0);
    }

}
