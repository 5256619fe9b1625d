/*
 * Has no payload; subscribers re-read the current color themselves.
 */
package com.telvivik.xchxfz.event;

public class SkinBgColorEvent {
    // 皮肤背景颜色改变
}
