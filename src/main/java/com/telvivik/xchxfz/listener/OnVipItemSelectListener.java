/*
 * Callback carrying the int index of the selected vip item to the owner.
 */
package com.telvivik.xchxfz.listener;

public interface OnVipItemSelectListener {
    void onItemSelect(int vipIndex);
}
