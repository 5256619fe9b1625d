// Stand-in for the Android-OAID library (gzuliyujiang): not rebuilt. The device is unsupported,
// so the OAID is empty.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

/**
 * 设备标识（替身）：不支持OAID，返回空串。
 */
public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        // 无需预取：不支持的设备
    }

    public static String getOAID(Context context) {
        return "";
    }
}
