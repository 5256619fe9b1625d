/*
 * Response wrapper that adds the list of member plans to the common code and msg fields.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.Vip;

import java.util.List;

/**
 * 会员套餐列表
 */
public class VipResult extends BaseResult {

    private List<Vip> data;

    public List<Vip> getData() {
        return data;
    }
}
