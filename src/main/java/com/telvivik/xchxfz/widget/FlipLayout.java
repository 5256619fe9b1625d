/*
 * Holds one two-digit number on a MyFlipLayout card. flip and smoothFlip store max and tag and
 * reduce the number modulo max. show then formats the number and hands it to setText on the main
 * thread.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.leon.base.watch.model.TimeTAG;

import java.util.Locale;

/**
 * 时钟翻页数字卡：在 MyFlipLayout 的翻页动画上记住当前数字，按步数循环翻动（0 到 max-1）。
 * 可从计时线程调用，显示总在主线程进行。
 */
public class FlipLayout extends MyFlipLayout {

    /**
     * Shared by all cards, so that calls from other threads can queue setText on the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected int value;
    protected int max;
    protected TimeTAG tag;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 翻到 value，例如 24 小时的 13 点在 12 步的卡上为 1
     */
    public void flip(int value, int max, TimeTAG tag) {
        this.max = max;
        this.tag = tag;
        // max must not be zero, or % throws ArithmeticException.
        this.value = value % max;
        show();
    }

    /**
     * 从当前数字翻 step 格，isMinus 为 true 时往回翻；越过 0 或 max-1 时循环
     */
    public void smoothFlip(int step, int max, TimeTAG tag, boolean isMinus) {
        this.max = max;
        this.tag = tag;
        // Java's % keeps the dividend's sign: with value 0, step 1 and max 60, going back gives
        // -1, which the next line turns into 59; going forward from 59 gives 60 % 60 = 0.
        int next = (isMinus ? value - step : value + step) % max;
        value = next < 0 ? next + max : next;
        show();
    }

    public void setFLipTextSize(float size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(size);
        }
    }

    public void setFLipTextColor(int color) {
        setTextColor(color);
    }

    public void setTextAlpha(float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    /**
     * 显示当前数字，两位补零；12 小时制的时卡把 0 显示为 12
     */
    protected void show() {
        int shown = tag == TimeTAG.hour && max == 12 && value == 0 ? 12 : value;
        // Locale.US keeps ASCII digits whatever the device language.
        final String text = String.format(Locale.US, "%02d", shown);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setText(text, false);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    setText(text, false);
                }
            });
        }
    }
}
