/*
 * Three separate no-argument callbacks, onVip, onAd and onClose, each for one choice.
 */
package com.telvivik.xchxfz.listener;

public interface OnUnLockListener {
    void onVip();

    void onAd();

    void onClose();
}
