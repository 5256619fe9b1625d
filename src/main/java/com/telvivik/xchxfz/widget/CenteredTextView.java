/*
 * Text view that centres its laid-out text vertically by recomputing its top and bottom padding
 * after every measure pass.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenteredTextView extends AppCompatTextView {

    public CenteredTextView(Context context) {
        super(context);
    }

    public CenteredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight(); //获取View高度

        Layout myLayout = this.getLayout();
        int textHeight = myLayout.getHeight();
        // The spare height is split evenly between top and bottom. A measured height of 100 with
        // text 60 tall gives 20 each, and integer division drops an odd pixel.
        int top = (height - textHeight) / 2;

        this.setPadding(getPaddingLeft(), top, getPaddingRight(), top);
    }
}
