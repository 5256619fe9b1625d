package com.leon.base.event;

/**
 * 反馈页：点击了添加图片
 */
public class AddImageEvent {
}
