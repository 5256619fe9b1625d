package com.telvivik.xchxfz.event;

/**
 * Tells the floating watch window what changed: 1 the date display, 2 the background alpha,
 * 3 the text alpha.
 */
public class WatchServiceEvent {

    private int type;

    public WatchServiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
