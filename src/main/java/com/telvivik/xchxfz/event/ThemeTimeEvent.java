/*
 * Holds a time split into six string slots: a left and a right part for each of hours, minutes and
 * seconds, with plain getters and setters. No slot is checked, trimmed or formatted here, so each
 * stays null until set and accepts any string, including one longer than a single character.
 * Subscribers must handle null slots when an event is only partly filled.
 */
package com.telvivik.xchxfz.event;

public class ThemeTimeEvent {

    private String hourLeft;
    private String hourRight;
    private String minuteLeft;
    private String minuteRight;
    private String secondLeft;
    private String secondRight;

    public String getHourLeft() {
        return hourLeft;
    }

    public void setHourLeft(String hourLeft) {
        this.hourLeft = hourLeft;
    }

    public String getHourRight() {
        return hourRight;
    }

    public void setHourRight(String hourRight) {
        this.hourRight = hourRight;
    }

    public String getMinuteLeft() {
        return minuteLeft;
    }

    public void setMinuteLeft(String minuteLeft) {
        this.minuteLeft = minuteLeft;
    }

    public String getMinuteRight() {
        return minuteRight;
    }

    public void setMinuteRight(String minuteRight) {
        this.minuteRight = minuteRight;
    }

    public String getSecondLeft() {
        return secondLeft;
    }

    public void setSecondLeft(String secondLeft) {
        this.secondLeft = secondLeft;
    }

    public String getSecondRight() {
        return secondRight;
    }

    public void setSecondRight(String secondRight) {
        this.secondRight = secondRight;
    }
}
