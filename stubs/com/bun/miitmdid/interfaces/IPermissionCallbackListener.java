// Stand-in for the MSA OAID SDK (miitmdid): not rebuilt; answer to an OAID permission request.
// Devices here are unsupported, so no request is ever made.
package com.bun.miitmdid.interfaces;

import java.util.List;

/**
 * OAID授权请求的结果回调（替身）。
 */
public interface IPermissionCallbackListener {

    void onGranted(String[] grPermission);

    void onDenied(List<String> dePermission);

    void onAskAgain(List<String> asPermission);
}
