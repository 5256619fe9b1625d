/*
 * Event reporting whether logging out succeeded, plus a message; both fields are set once in the
 * constructor and never changed afterwards.
 */
package com.leon.base.event;

/**
 * 退出登录结果：是否成功和提示文字
 */
public class LogoutResultEvent {

    private boolean success;
    private String message;

    public LogoutResultEvent(boolean success, String message) {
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
