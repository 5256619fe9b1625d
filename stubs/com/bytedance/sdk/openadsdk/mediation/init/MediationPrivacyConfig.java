// Stand-in for the Pangle ad SDK (mediation part): not rebuilt; the mediation privacy switches,
// with defaults the app may override (no custom app list, personal ads not limited).
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

/**
 * 聚合隐私配置（替身）。
 */
public abstract class MediationPrivacyConfig {

    public List<String> getCustomAppList() {
        return null;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
