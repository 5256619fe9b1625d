/*
 * Carries nothing; handlers must fetch the new size themselves.
 */
package com.telvivik.xchxfz.event;

public class SkinTextSizeEvent {
    // 皮肤文字大小改变
}
