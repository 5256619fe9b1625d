/*
 * Callback carrying the int index of the chosen theme to the owner.
 */
package com.telvivik.xchxfz.listener;

public interface OnThemeListener {
    void onThemeSelected(int index);
}
