// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt; source of the app's own
// parameters for activation reports (kept; nothing is reported).
package com.bytedance.applog;

import java.util.Map;

/**
 * 激活上报的自定义参数（替身）。
 */
public interface IActiveCustomParamsCallback {

    Map<String, String> getParams();
}
