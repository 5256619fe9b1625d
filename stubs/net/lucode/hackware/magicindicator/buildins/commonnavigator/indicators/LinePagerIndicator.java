// Small working replacement for the MagicIndicator library: draws a line at the bottom under the
// selected title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 线形指示器：在选中标题的底部画一条线，随页面滑动在标题间移动。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** 线宽等于标题宽度 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 线宽固定为 lineWidth，居中于标题 */
    public static final int MODE_EXACTLY = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds = new ArrayList<>();
    /**
     * Only two modes exist here, and MODE_EXACTLY is 1, whereas the library has MODE_WRAP_CONTENT
     * at 1 and MODE_EXACTLY at 2.
     */
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private int[] colors = {0xFFFFFFFF};
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** 每个位置依次取一种颜色 */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // 未滑动时直接停在选中项
        this.position = position;
        // The library's indicator ignores onPageSelected and moves only on onPageScrolled, but
        // this one jumps to the selected title.
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleBounds.size();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        Rect from = titleBounds.get(current);
        Rect to = titleBounds.get(next);

        float fromLeft = lineLeft(from);
        float fromRight = lineRight(from);
        float left = fromLeft + (lineLeft(to) - fromLeft) * positionOffset;
        float right = fromRight + (lineRight(to) - fromRight) * positionOffset;

        // The colour is taken per title and switches at once, where the library blends
        // neighbouring colours by positionOffset.
        paint.setColor(colors.length > 0 ? colors[current % colors.length] : 0xFFFFFFFF);
        float bottom = getHeight();
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }

    private float lineLeft(Rect title) {
        if (mode == MODE_EXACTLY) {
            return title.centerX() - lineWidth / 2f;
        }
        return title.left;
    }

    private float lineRight(Rect title) {
        if (mode == MODE_EXACTLY) {
            return title.centerX() + lineWidth / 2f;
        }
        return title.right;
    }
}
