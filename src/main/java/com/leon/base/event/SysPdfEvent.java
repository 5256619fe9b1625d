/*
 * Event holding the outcome of the PDF list fetch, a message and the raw list; all three are set
 * only through the constructor.
 */
package com.leon.base.event;

import java.util.List;

/**
 * 系统 PDF 列表拉取结果：是否成功、提示文字和服务器返回的列表
 */
public class SysPdfEvent {

    private boolean success;
    private String message;
    private List<Object> list;

    public SysPdfEvent(boolean success, String message, List<Object> list) {
        this.success = success;
        this.message = message;
        this.list = list;
    }
}
