/*
 * Event carrying the list index of the feedback image to remove, fixed at construction.
 */
package com.leon.base.event;

/**
 * 反馈页：删除图片，position 为图片在列表中的位置
 */
public class RemoveImageEvent {

    private int position;

    public RemoveImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
