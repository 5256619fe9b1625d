/*
 * Event holding the outcome of a feedback submission; success and message are set once in the
 * constructor and exposed only by getters.
 */
package com.leon.base.event;

/**
 * 提交反馈结果：是否成功和提示文字
 */
public class FeedbackResultEvent {

    private boolean success;
    private String message;

    public FeedbackResultEvent(boolean success, String message) {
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
