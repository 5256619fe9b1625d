package com.telvivik.xchxfz.event;

/**
 * A rewarded ad was watched to unlock an item: type 1 is a background image, type 2 a music item;
 * position is the item's index in its list.
 */
public class UnLockAdRewardEvent {

    private int type;
    private int position;

    public UnLockAdRewardEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
