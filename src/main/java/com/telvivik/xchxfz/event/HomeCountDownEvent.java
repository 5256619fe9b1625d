/*
 * Event carrying one startCountDown flag, which is false unless set.
 */
package com.telvivik.xchxfz.event;

public class HomeCountDownEvent {

    private boolean startCountDown;

    public boolean isStartCountDown() {
        return startCountDown;
    }

    public void setStartCountDown(boolean startCountDown) {
        this.startCountDown = startCountDown;
    }
}
