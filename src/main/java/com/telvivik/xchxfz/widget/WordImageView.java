package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Placeholder for a button whose art is missing and whose code needs an ImageView: draws its
 * contentDescription, dark and centred, over its drawable, so the word hides with the view.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF171717);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) return;
        // As large as fits: 0.4 of the height, the word within most of the width.
        paint.setTextSize(Math.min(getHeight() * 0.4f, getWidth() * 0.85f / word.length()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - metrics.ascent - metrics.descent) / 2f, paint);
    }
}
