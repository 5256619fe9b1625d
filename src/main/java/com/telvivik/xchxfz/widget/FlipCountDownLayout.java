/*
 * Countdown digit card that adds nothing to FlipTimerLayout, so setDigit, smoothFlip and show
 * behave the same.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时的翻页数字卡：与计时器的数字卡相同，数字由 CountDownView 每秒用 setDigit 设定。
 */
public class FlipCountDownLayout extends FlipTimerLayout {

    public FlipCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
