/*
 * Event carrying the member plan list and a success flag; only the list has a getter, and it is
 * kept as passed.
 */
package com.leon.base.event;

import com.leon.base.model.Vip;

import java.util.List;

/**
 * 会员套餐列表拉取结果
 */
public class VipEvent {

    private List<Vip> list;
    private boolean success;

    public VipEvent(List<Vip> list, boolean success) {
        this.list = list;
        this.success = success;
    }

    public List<Vip> getList() {
        return list;
    }
}
