/*
 * Two-method callback; every implementer must supply both the confirm path and the cancel path.
 */
package com.leon.base.listener;

/**
 * 是/否对话框的回调：确认或取消
 */
public interface OnYesNoListener {

    void onConfirm();

    void onCancel();
}
