/*
 * Field-less event; its arrival alone signals the change.
 */
package com.telvivik.xchxfz.event;

public class SkinChangeEvent {
    // 皮肤改变
}
