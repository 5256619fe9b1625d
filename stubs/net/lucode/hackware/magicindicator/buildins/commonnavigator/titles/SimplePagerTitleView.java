// Small working replacement for the MagicIndicator library: a text title with normal and selected
// colours (and sizes; the selected one can be bold).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 文字标题：未选中/选中两种颜色与字号。
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private final float normalTextSize;
    private final float selectedTextSize;
    private final boolean selectedBold;
    private int normalColor;
    private int selectedColor;

    /**
     * @param normalTextSize   未选中字号（sp）
     * @param selectedTextSize 选中字号（sp）
     * @param selectedBold     选中时是否加粗
     */
    public SimplePagerTitleView(Context context, float normalTextSize, float selectedTextSize, boolean selectedBold) {
        super(context);
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        this.selectedBold = selectedBold;
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The library's setter only stores the colour, but this one also applies it right away.
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setTextColor(selectedColor);
        // The library's title changes only the text colour on selection; the size and bold changes
        // here are extra.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        setTypeface(Typeface.DEFAULT, selectedBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
