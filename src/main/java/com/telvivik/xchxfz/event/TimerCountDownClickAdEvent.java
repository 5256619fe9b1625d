package com.telvivik.xchxfz.event;

/**
 * The watch menu asked for the countdown or the stopwatch screen while the click ad is on; the
 * receiver shows the ad and then opens the screen. Type 1 = countdown, 2 = timer (stopwatch).
 */
public class TimerCountDownClickAdEvent {

    private int type;

    public TimerCountDownClickAdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
