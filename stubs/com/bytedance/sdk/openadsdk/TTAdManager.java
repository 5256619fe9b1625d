// Stand-in for the Pangle ad SDK: not rebuilt; every load ends in no-fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 广告管理器（替身），只用于创建加载器。
 */
public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
