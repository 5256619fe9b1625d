// Small working replacement for the LoopView library (com.weigan.loopview): told the index a wheel
// settles on after the user drags, flings or taps it.
package com.weigan.loopview;

/**
 * 滚轮停下后选中项的回调。
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
