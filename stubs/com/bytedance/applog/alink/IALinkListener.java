// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt; deep-link and attribution
// listener (kept; the stand-in has no attribution to report).
package com.bytedance.applog.alink;

import java.util.Map;

/**
 * 深度链接与归因回调（替身）。
 */
public interface IALinkListener {

    void onALinkData(Map<String, String> routingInfo, Exception exception);

    void onAttributionData(Map<String, String> routingInfo, Exception exception);

    void onAttributionFailedCallback(Exception exception);
}
