/*
 * Two-method callback, so every implementer must handle both the agree path and the refuse path.
 */
package com.leon.base.listener;

/**
 * 用户协议对话框的回调：同意或拒绝
 */
public interface OnUserAgreeListener {

    void onAgreen();

    void onRefuse();
}
