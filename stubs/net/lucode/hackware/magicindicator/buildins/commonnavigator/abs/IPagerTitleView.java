// Small working replacement for the MagicIndicator library: a title in the navigator's row (an
// implementation must be a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题视图：被选中 / 取消选中时改变样式。
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
