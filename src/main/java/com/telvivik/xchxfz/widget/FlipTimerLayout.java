/*
 * Timer digit card whose number is written directly by setDigit, without the modulo wrap.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.leon.base.watch.model.TimeTAG;

/**
 * 计时器的翻页数字卡：数字由 TimerView 逐秒算好后用 setDigit 设定，smoothFlip 只翻到已设定的数字，
 * 不再按步数累加。
 */
public class FlipTimerLayout extends FlipLayout {

    public FlipTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDigit(int digit) {
        value = digit;
        show();
    }

    /**
     * Ignores all its arguments, so max and tag stay as the last flip left them.
     */
    @Override
    public void smoothFlip(int step, int max, TimeTAG tag, boolean isMinus) {
        show();
    }
}
