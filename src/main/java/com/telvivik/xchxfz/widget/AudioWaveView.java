package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音乐播放中的波形动画：几根竖条高低起伏。The adapters show it only on the track that is
 * playing; it redraws itself on every frame while it is visible and stops once hidden.
 */
public class AudioWaveView extends View {

    private static final int BAR_COUNT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Bars and gaps share the width equally: 4 bars and 3 gaps give 7 slots.
        float barWidth = width / (BAR_COUNT * 2f - 1);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar swings between 30% and 100% of the height, out of step with its neighbours.
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(now / 180.0 + i * 1.3));
            float left = i * 2 * barWidth;
            canvas.drawRect(left, height - height * level, left + barWidth, height, paint);
        }
        // onDraw is not called while the view is hidden, so the animation ends with GONE and
        // starts again when the view is shown.
        postInvalidateOnAnimation();
    }
}
