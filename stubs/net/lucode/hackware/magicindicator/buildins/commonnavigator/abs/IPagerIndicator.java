// Small working replacement for the MagicIndicator library: the mark drawn under the titles (an
// implementation must be a View laid over the title row).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 指示器：知道每个标题的位置，跟随页面滑动。
 */
public interface IPagerIndicator {

    /** 标题在导航器中的位置，按顺序 */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
