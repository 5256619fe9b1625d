/*
 * Holds no fields, so delivery alone signals the reset.
 */
package com.telvivik.xchxfz.event;

public class HomeTimerResetEvent {
    // 重置计时
}
