/*
 * Shows a string in a flip-clock style: two stacked centered text children fill the whole layout,
 * and setText starts a one-second Scroller run whenever the text changes. dispatchDraw first draws
 * the children normally, then while the Scroller runs it converts its vertical offset to an angle
 * from 0 to 180 degrees. It draws the top half from the lower child and the bottom half from the
 * upper child, then the rotating half through a Camera-derived Matrix with a darkening shade, and
 * keeps invalidating until the run ends. The half rectangles and layoutHeight come from
 * measurement and layout, so a flip started before the first layout scrolls over a height of zero.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.SecondAudioUtils;

public class MyFlipLayout extends FrameLayout {
    private CenteredTextView mInvisibleTextView;//隐藏的View
    private CenteredTextView mVisibleTextView;//显示的View
    private Scroller mScroller = null;//驱动翻页动画的Scroller

    private int layoutWidth;//MyFlipLayout的总宽度
    private int layoutHeight;//MyFlipLayout的总高度

    private Paint mBottomShadePaint = new Paint();//阴影画笔
    private Paint mShadePaint = new Paint();//上半部分阴影画笔

    private boolean isFlipping = false;//是否在滚动.默认没有滚动
    private int flipTimes = 0;
    private int timesCount = 0;
    private Camera mCamera = new Camera();
    private Matrix mMatrix = new Matrix();

    /**
     * 描述三维翻转效果的时候,设置clipRect, 指的是FlipLayout的上下两半区域.
     */
    private Rect mTopRect = new Rect();
    private Rect mBottomRect = new Rect();

    //时间
    private float text_size = 100;//文字大小
    /**
     * Field initializers run after super(context, attrs), so getContext() is already available
     * here.
     */
    private int text_color = getContext().getResources().getColor(R.color.white);//文字颜色
    private String current_text = null;//当前文字

    public MyFlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The decelerating interpolator makes the flip slow down as it nears 180 degrees.
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        mInvisibleTextView = new CenteredTextView(getContext());
        // TextView.setTextSize(float) takes scaled pixels, so the digits are 100sp.
        mInvisibleTextView.setTextSize(text_size);
        mInvisibleTextView.setText("0");
        mInvisibleTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mInvisibleTextView.setIncludeFontPadding(false);
        mInvisibleTextView.setTextColor(text_color);
        addView(mInvisibleTextView);

        // Added second, so this child is drawn on top when dispatchDraw draws the children
        // normally.
        mVisibleTextView = new CenteredTextView(getContext());
        mVisibleTextView.setTextSize(text_size);
        mVisibleTextView.setText("0");
        mVisibleTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mVisibleTextView.setIncludeFontPadding(false);
        mVisibleTextView.setTextColor(text_color);
        addView(mVisibleTextView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used as they are, whatever their mode, so a wrap_content parent gets
        // its available size.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // Both children cover the full area, so the two halves line up when they are clipped
            // separately.
            child.layout(0, 0, layoutWidth, layoutHeight);
        }
        mTopRect.top = 0;
        mTopRect.left = 0;
        mTopRect.right = getWidth();
        // The split is integer division: for a height of 201 the top half covers rows 0 to 100 and
        // the bottom half covers rows 100 to 201.
        mTopRect.bottom = getHeight() / 2;

        mBottomRect.top = getHeight() / 2;
        mBottomRect.left = 0;
        mBottomRect.right = getWidth();
        mBottomRect.bottom = getHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // computeScrollOffset advances the Scroller to the current time, so each frame draws the
        // next angle.
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            drawTopHalf(canvas);
            drawBottomHalf(canvas);
            drawFlipHalf(canvas);
            // Requests another frame, which keeps the animation going until the Scroller finishes.
            postInvalidate();
        } else {
            // isFlipping stays true after the run ends until setText is called with the same text,
            // so this static redraw repeats on every later draw.
            if (isFlipping) {
                showViews(canvas);
            }
        }
    }

    /**
     * 设置当前时间
     *
     * @param time
     * @param player_audio
     */
    public void setText(String time, boolean player_audio) {
        if (TextUtils.isEmpty(current_text) || !current_text.equals(time)) {//当前文字与新文字不相同
            isFlipping = true;//开启滚动
        } else {//否则
            isFlipping = false;//不开启滚动
        }
        current_text = time;
        mVisibleTextView.setText(time);
        // Both children end up holding the new text.
        mInvisibleTextView.setText(current_text);

        if (isFlipping) {//如果开启滚动
            // Audio plays only when the text actually changes, so repeating the same value is
            // silent.
            if (player_audio) {
                SecondAudioUtils.getInstance().playSecondAudio();
            }
            // Scrolls y from 0 to layoutHeight over 1000 ms, and getDeg maps that range onto 0 to
            // 180 degrees.
            mScroller.startScroll(0, 0, 0, layoutHeight, 1000);//开始滚动
            postInvalidate();
        }
        Log.d("my_fl", "MyFlipLayout setText() " + time + " , current_text " + current_text + " , " + isFlipping);
    }

    /**
     * 设置当前时间字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Every child is cast to TextView, so adding a child of another type would throw here.
            TextView child = (TextView) getChildAt(i);
            if (child != null) {
                child.setTextColor(color);
            }
        }
    }

    /**
     * 不滚动的时候的绘制.
     */
    private void showViews(Canvas canvas) {
        mVisibleTextView.setText(current_text);
        mInvisibleTextView.setText(current_text);
        // Only the top child is drawn again over the normal child pass, with no clipping.
        drawChild(canvas, mVisibleTextView, 0);
    }

    /**
     * 绘制FlipLayout的下半部分.
     */
    private void drawBottomHalf(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mBottomRect);
        // The bottom half stays static during the flip while the rotating half covers the top, and
        // later the bottom.
        drawChild(canvas, mVisibleTextView, 0);
        canvas.restore();
    }

    /**
     * 绘制FlipLayout的上半部分.
     */
    private void drawTopHalf(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mTopRect);
        drawChild(canvas, mInvisibleTextView, 0);
        canvas.restore();
    }

    /**
     * 绘制进入Matrix变换的半个View
     */
    private void drawFlipHalf(Canvas canvas) {
        canvas.save();
        mCamera.save();
        float deg = getDeg();
        View view = null;
        // Past 90 degrees the flap has crossed the middle, so it is drawn in the bottom half from
        // the other child. Its rotation is 180 - deg, so deg 135 tilts it by 45 degrees.
        if (deg > 90) {
            canvas.clipRect(mBottomRect);
            mCamera.rotateX(-(deg - 180));
            view = mInvisibleTextView;
        } else {
            canvas.clipRect(mTopRect);
            mCamera.rotateX(-deg);
            view = mVisibleTextView;
        }
        mCamera.getMatrix(mMatrix);
        // positionMatrix must run after getMatrix, because it adjusts the Camera's matrix in
        // place.
        positionMatrix();
        canvas.concat(mMatrix);
        if (view != null) {
            drawChild(canvas, view, 0);
        }
        //分页阴影
        drawFlippingShade(canvas);
        mCamera.restore();
        canvas.restore();
    }

    private float getDeg() {
        int scrollY = mScroller.getCurrY();
        // For example, with a height of 200 and currY at 50, the angle is 50 / 200 * 180 = 45
        // degrees.
        return scrollY * 1.0f / layoutHeight * 180;
    }

    private void drawFlippingShade(Canvas canvas) {
        float deg = getDeg();
        // Paint's default color is black, so the shade darkens the flap more as it turns toward
        // edge-on.
        if (deg < 90) {
            int alpha = getAlpha(deg);
            mBottomShadePaint.setAlpha(alpha);
            mShadePaint.setAlpha(alpha);
            canvas.drawRect(mTopRect, mShadePaint);
        } else {
            int alpha = getAlpha(Math.abs(deg - 180));
            //下半部分翻转时,90 -> 180 的角度需换算成 90 -> 0 的阴影效果,所以做绝对值转换.
            mShadePaint.setAlpha(alpha);
            mBottomShadePaint.setAlpha(alpha);
            canvas.drawRect(mBottomRect, mBottomShadePaint);
        }
    }

    /**
     * 设置Matrix状态
     */
    private void positionMatrix() {
        // This scale pair leaves the rotation's scale terms unchanged but divides the perspective
        // entries by 4, which flattens the Camera's foreshortening.
        mMatrix.preScale(0.25f, 0.25f);
        mMatrix.postScale(4.0f, 4.0f);
        // The translations move the pivot to the layout's center, so the flap turns about the
        // horizontal midline.
        mMatrix.preTranslate(-getWidth() / 2.0f, -getHeight() / 2.0f);
        mMatrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
    }

    private int getAlpha(float deg) {
        // The alpha reaches at most 100 out of 255: 45 degrees gives 50, and 90 degrees gives 100.
        return (int) (deg / 90.0f * 100);
    }

}
