/*
 * Response for the app interface call: the common code and msg, plus a nested Data object that in
 * turn nests per-channel package-name lists in AppShieldEntity. Every level is read-only with
 * getters only and stays null when its key is missing, so callers must check each step from
 * getData through getAppShieldEntity to a channel list.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

import java.util.List;

/**
 * 应用接口信息：产品 id、各 SDK 的 appId、备案号、邮箱和各渠道的屏蔽应用包名
 */
public class AppInterfaceResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Holds the product id, the SDK identifiers and keys, the record number and the mailbox, all
     * kept as strings exactly as received.
     */
    public static class Data {

        private String productId;
        private String appId;
        private String adSparkId;
        private String umAppId;
        private String vivoAppId;
        private String wxAppID;
        private String wxAppSecret;
        private String registerCode;
        private String mailbox;
        private AppShieldEntity appShieldEntity;

        public String getProductId() {
            return productId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdSparkId() {
            return adSparkId;
        }

        public String getUmAppId() {
            return umAppId;
        }

        public String getVivoAppId() {
            return vivoAppId;
        }

        public String getWxAppID() {
            return wxAppID;
        }

        public String getWxAppSecret() {
            return wxAppSecret;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public String getMailbox() {
            return mailbox;
        }

        public AppShieldEntity getAppShieldEntity() {
            return appShieldEntity;
        }
    }

    /**
     * 各渠道需要屏蔽的应用包名列表
     */
    public static class AppShieldEntity {

        /**
         * Six channel lists of package names; a channel absent from the response leaves its list
         * null rather than empty.
         */
        private List<String> huawei;
        private List<String> xiaomi;
        private List<String> oppo;
        private List<String> qq;
        private List<String> vivo;
        private List<String> rongyao;

        public List<String> getHuawei() {
            return huawei;
        }

        public List<String> getXiaomi() {
            return xiaomi;
        }

        public List<String> getOppo() {
            return oppo;
        }

        public List<String> getQq() {
            return qq;
        }

        public List<String> getVivo() {
            return vivo;
        }

        public List<String> getRongyao() {
            return rongyao;
        }
    }
}
