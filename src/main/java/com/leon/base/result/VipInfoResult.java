/*
 * Response whose nested data holds a primitive member flag and an expiry time string; a missing
 * member value reads as false, and the time is kept unparsed.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 会员信息：member 为是否会员，time 为到期时间
 */
public class VipInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean member;
        private String time;

        public boolean isMember() {
            return member;
        }

        public String getTime() {
            return time;
        }
    }
}
