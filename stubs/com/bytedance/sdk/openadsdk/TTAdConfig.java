// Stand-in for the Pangle ad SDK: not rebuilt; the settings passed to TTAdSdk.init, kept as given.
package com.bytedance.sdk.openadsdk;

/**
 * SDK初始化配置（替身）。
 */
public class TTAdConfig {

    /**
     * Values are only stored and never read here, so debug, mediation and the controller have no
     * effect, unlike in the SDK.
     */
    private String appId;
    private String appName;
    private boolean debug;
    private boolean useMediation;
    private TTCustomController customController;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
