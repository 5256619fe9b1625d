// Stand-in for the MSA OAID SDK (miitmdid): not rebuilt. The device is unsupported: InitSdk answers
// at once through the listener with an unsupported supplier and an empty OAID, and a permission
// request is denied.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.ArrayList;

/**
 * OAID SDK 入口（替身）：设备不支持，OAID 为空。
 */
public final class MdidSdkHelper {

    /** InitSdk 的返回码：设备不支持 */
    public static final int CODE_DEVICE_NOT_SUPPORTED = 1;

    private static final IdSupplier UNSUPPORTED = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean isLimited() {
            return false;
        }

        @Override
        public boolean isSupportRequestOAIDPermission() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    private MdidSdkHelper() {
    }

    /** 证书不做校验，没有真正的SDK可加载证书，返回 false */
    public static boolean InitCert(Context context, String certPem) {
        return false;
    }

    /**
     * Answers at once (on the calling thread) through the listener: unsupported device, empty OAID.
     */
    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        listener.onSupport(UNSUPPORTED);
        return CODE_DEVICE_NOT_SUPPORTED;
    }

    /** 不支持的设备无权限可申请：直接拒绝 */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(new ArrayList<String>());
    }
}
