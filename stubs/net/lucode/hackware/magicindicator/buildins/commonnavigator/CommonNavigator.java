// Small working replacement for the MagicIndicator library: a row of titles from the adapter with
// the adapter's indicator drawn over it, following the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航器：一行标题，选中的标题下画指示器。标题点击由调用方自己处理。
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /** true：标题平分宽度；false：标题按内容宽度排列 */
    private boolean adjustMode;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Unlike the library's navigator, the title row sits straight in this frame with no
        // horizontal scroll view, so titles wider than the navigator do not scroll.
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Builds the title row and the indicator from the adapter.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        if (indicator != null) {
            removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp;
            if (adjustMode) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(selectedIndex, Math.max(count - 1, 0)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        // 把每个标题的位置交给指示器
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            bounds.add(new Rect(titleContainer.getLeft() + title.getLeft(), titleContainer.getTop() + title.getTop(),
                    titleContainer.getLeft() + title.getRight(), titleContainer.getTop() + title.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
    }

    /**
     * Only the indicator hears the scroll here, while the library also drives its title views'
     * enter and leave callbacks during a scroll.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
