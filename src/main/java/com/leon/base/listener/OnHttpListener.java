/*
 * Two-method request callback; on success the body arrives as an unparsed string.
 */
package com.leon.base.listener;

/**
 * 网络请求回调：成功时给出服务器返回的原始字符串，失败时给出异常
 */
public interface OnHttpListener {

    void onSuccess(String result);

    void onError(Throwable e);
}
