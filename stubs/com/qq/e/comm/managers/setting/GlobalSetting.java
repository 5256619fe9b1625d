// Stand-in for the Tencent GDT ad SDK's global settings: not rebuilt; keeps the switch it is given.
package com.qq.e.comm.managers.setting;

/**
 * 优量汇全局设置（替身）。
 */
public final class GlobalSetting {

    private static boolean enableCollectAppInstallStatus;

    private GlobalSetting() {
    }

    /** 是否允许采集应用安装状态 */
    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
