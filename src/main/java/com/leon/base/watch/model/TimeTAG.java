/*
 * Three time units with ordinals 0, 1 and 2 in the order hour, min, sec.
 */
package com.leon.base.watch.model;

/**
 * 翻页数字所属的时间位：时、分、秒（翻页布局据此区分所显示的数字）
 */
public enum TimeTAG {
    hour,
    min,
    sec
}
