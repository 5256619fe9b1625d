/*
 * Event carrying a single timer flag that defaults to false.
 */
package com.telvivik.xchxfz.event;

public class HomeTimerEvent {

    private boolean isStartTimer;

    public boolean isStartTimer() {
        return isStartTimer;
    }

    public void setStartTimer(boolean startTimer) {
        isStartTimer = startTimer;
    }
}
