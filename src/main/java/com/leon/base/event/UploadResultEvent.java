/*
 * Event holding a single URL string set at construction, which subscribers read through getUrl.
 */
package com.leon.base.event;

/**
 * 图片上传结果：上传成功后服务器返回的图片地址，失败时为空
 */
public class UploadResultEvent {

    private String url;

    public UploadResultEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
