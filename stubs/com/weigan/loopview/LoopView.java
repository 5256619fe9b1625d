// Small working replacement for the LoopView library (com.weigan.loopview): a vertical, endless
// wheel of text items drawn on Canvas. Dragging, flinging or tapping settles on an item, which is
// reported through OnItemSelectedListener; setting the position from code reports nothing.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮选择器：中间一项用中心颜色，其余用外围颜色并随距离变小变淡。
 */
public class LoopView extends View {

    /** 不指定高度时显示的行数 */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float textSize;
    private final int itemHeight;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int centerTextColor = 0xFF313131;
    private int outerTextColor = 0xFFAFAFAF;

    /** 滚动距离（像素），第 i 项居中时为 i * itemHeight；循环滚动，可为任意值 */
    private int scrollOffset;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** 用户手势结束后的滚动，停下时回调 */
    private boolean settlingFromUser;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.2f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0x33FFFFFF);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        scroller.forceFinished(true);
        scrollOffset = 0;
        invalidate();
    }

    /** 初始选中项，不回调 */
    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    /** 直接停到某一项，不回调 */
    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        settlingFromUser = false;
        scrollOffset = position * itemHeight;
        invalidate();
    }

    /** 中间选中项的文字颜色 */
    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    /** 其他项的文字颜色 */
    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    private int getSelectedIndex() {
        if (items.isEmpty()) {
            return 0;
        }
        return floorMod(Math.round((float) scrollOffset / itemHeight), items.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (textSize * 3) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        int count = items.size();
        int remainder = floorMod(scrollOffset, itemHeight);
        int base = (scrollOffset - remainder) / itemHeight;
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            float itemCenterY = centerY + i * itemHeight - remainder;
            float distance = Math.abs(itemCenterY - centerY) / itemHeight;
            String text = items.get(floorMod(base + i, count));
            if (distance < 0.5f) {
                textPaint.setColor(centerTextColor);
                textPaint.setTextSize(textSize);
            } else {
                // 离中心越远越小越淡
                float scale = Math.max(0.6f, 1f - distance * 0.12f);
                textPaint.setColor(outerTextColor);
                textPaint.setAlpha((int) (Math.max(0.2f, 1f - distance * 0.25f) * (outerTextColor >>> 24)));
                textPaint.setTextSize(textSize * scale);
            }
            canvas.drawText(text, centerX, itemCenterY + baselineShift * textPaint.getTextSize() / textSize, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = event.getY();
                lastY = downY;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset -= (int) (event.getY() - lastY);
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minFlingVelocity) {
                    fling((int) velocityY);
                } else if (!dragging) {
                    // 点击上下的某一项：滚到该项
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleTo((Math.round((float) scrollOffset / itemHeight) + steps) * itemHeight);
                } else {
                    settleTo(Math.round((float) scrollOffset / itemHeight) * itemHeight);
                }
                recycleVelocityTracker();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round((float) scrollOffset / itemHeight) * itemHeight);
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private static int floorMod(int value, int divisor) {
        int mod = value % divisor;
        return mod < 0 ? mod + divisor : mod;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        settlingFromUser = true;
        scroller.fling(0, scrollOffset, 0, -velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        // 让惯性滚动正好停在某一项上
        scroller.setFinalY(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight);
        postInvalidateOnAnimation();
    }

    private void settleTo(int targetOffset) {
        settlingFromUser = true;
        int dy = targetOffset - scrollOffset;
        if (dy == 0) {
            onSettled();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, dy, Math.min(400, 100 + Math.abs(dy)));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                onSettled();
            }
        }
    }

    private void onSettled() {
        if (!settlingFromUser) {
            return;
        }
        settlingFromUser = false;
        // 归一到一圈之内，避免越滚越大
        int index = getSelectedIndex();
        scrollOffset = index * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
