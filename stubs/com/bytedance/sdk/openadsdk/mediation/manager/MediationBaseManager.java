// Stand-in for the Pangle ad SDK (mediation part): not rebuilt; what an ad's getMediationManager()
// returns. No ad is ever loaded, so nothing implements it.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * 聚合广告管理（替身）：释放广告资源。
 */
public interface MediationBaseManager {

    void destroy();
}
