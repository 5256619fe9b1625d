/*
 * No payload travels with it; only its type matters.
 */
package com.telvivik.xchxfz.event;

public class SkinTextColorEvent {
    // 皮肤文字颜色改变
}
