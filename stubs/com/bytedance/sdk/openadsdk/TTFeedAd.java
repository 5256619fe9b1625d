// Stand-in for the Pangle ad SDK: not rebuilt. No feed ad is ever loaded, so nothing implements
// this; it only gives FeedAdListener its type.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * 信息流广告（替身，不会被加载出来）。
 */
public interface TTFeedAd {

    MediationBaseManager getMediationManager();
}
