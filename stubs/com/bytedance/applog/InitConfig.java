// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt; the init settings, kept as
// given.
package com.bytedance.applog;

/**
 * 归因SDK初始化配置（替身）。
 */
public class InitConfig {

    /**
     * Settings are only stored and never read here, whereas the SDK applies them when it
     * initializes.
     */
    private final String aid;
    private final String channel;
    private int uriConfig;
    private boolean logEnable;
    private boolean oaidEnabled;
    private boolean autoStart;
    private boolean autoTrackEnabled;
    private boolean deferredALinkEnabled;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    /** 数据上报域名 */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setOaidEnabled(boolean oaidEnabled) {
        this.oaidEnabled = oaidEnabled;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    /** 启用延迟深度链接 */
    public void enableDeferredALink() {
        this.deferredALinkEnabled = true;
    }
}
