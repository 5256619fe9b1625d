/*
 * Event reporting whether account cancellation succeeded, plus a message; both fields are set once
 * in the constructor and never changed afterwards.
 */
package com.leon.base.event;

/**
 * 注销账号结果：是否成功和提示文字
 */
public class LogoffResultEvent {

    private boolean success;
    private String message;

    public LogoffResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
