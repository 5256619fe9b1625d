/*
 * Callback carrying the int position of a clicked item to the owner.
 */
package com.telvivik.xchxfz.listener;

public interface OnDisplayListener {
    void onItemClick(int position);
}
