/*
 * Response whose data is a nested object holding one string; data stays null unless the parser
 * fills it, so check it before calling getRegisterCode.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 应用信息：registerCode 为备案号
 */
public class AppInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String registerCode;

        public String getRegisterCode() {
            return registerCode;
        }
    }
}
