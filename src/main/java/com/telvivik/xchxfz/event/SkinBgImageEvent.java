/*
 * Contains no fields; receivers look up the new image elsewhere.
 */
package com.telvivik.xchxfz.event;

public class SkinBgImageEvent {
    // 皮肤背景图片改变
}
