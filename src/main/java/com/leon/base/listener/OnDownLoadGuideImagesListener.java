/*
 * One-method interface usable as a lambda; completion is signalled without any result data.
 */
package com.leon.base.listener;

/**
 * 引导页图片下载完成的回调
 */
public interface OnDownLoadGuideImagesListener {

    void onDownloadGuideComplete();
}
