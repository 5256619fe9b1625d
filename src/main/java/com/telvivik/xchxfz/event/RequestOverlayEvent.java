/*
 * Empty event; posting it is the whole request to subscribers.
 */
package com.telvivik.xchxfz.event;

public class RequestOverlayEvent {
    // 申请悬浮窗权限
}
