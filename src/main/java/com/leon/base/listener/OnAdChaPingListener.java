/*
 * Declares two no-argument callbacks, one for close and one for error.
 */
package com.leon.base.listener;

public interface OnAdChaPingListener {

    void onClose();

    void onError();
}
