package com.telvivik.xchxfz.event;

/**
 * Carries the countdown time picked on the wheels as three strings: hour, minute and second, each
 * as shown on its wheel (for example "01", "02", "05").
 */
public class HomeCountDownSettingEvent {

    private String hour;
    private String minute;
    private String second;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
