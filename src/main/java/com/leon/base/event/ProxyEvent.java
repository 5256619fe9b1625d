/*
 * Event carrying an agreement page's title and server URL together with a success flag and a
 * message; only title and url can be read back through getters.
 */
package com.leon.base.event;

/**
 * 协议地址拉取结果：标题为协议名称，url 为服务器返回的协议网页地址
 */
public class ProxyEvent {

    private String title;
    private String url;
    private boolean success;
    private String message;

    public ProxyEvent(String title, String url, boolean success, String message) {
        this.title = title;
        this.url = url;
        this.success = success;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
