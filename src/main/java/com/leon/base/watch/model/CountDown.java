/*
 * One countdown preset: hour, minute and second plus a display string and a name, all fixed at
 * construction, with selected the only field that can change afterwards. The five-argument
 * constructor leaves selected false; the six-argument one delegates to it and then sets selected.
 */
package com.leon.base.watch.model;

/**
 * 倒计时预设：时、分、秒，显示用的时间文字（如 "00:05:00"）、名称和是否选中
 */
public class CountDown {

    private int hour;
    private int minute;
    private int second;
    /**
     * Stored as passed and not derived from the three numbers, so callers keep them in agreement.
     */
    private String timeStr;
    private String name;
    private boolean selected;

    public CountDown(int hour, int minute, int second, String timeStr, String name) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeStr = timeStr;
        this.name = name;
    }

    public CountDown(int hour, int minute, int second, String timeStr, String name, boolean selected) {
        this(hour, minute, second, timeStr, name);
        this.selected = selected;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
