/*
 * Wraps the device-identifier SDK: the constructor loads its native library, getDeviceIds sets up
 * the certificate and SDK with this object as the callback, and onSupport records the support
 * flags and passes the OAID string to the AppIdsUpdater given at construction. The three getters
 * return false until onSupport has run. The identifier reaches the caller only through onSupport,
 * never as a return value.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟 OAID SDK 的封装：用证书初始化 SDK，拿到 oaid 后交给 AppIdsUpdater，
 * 并记下设备是否支持、是否限制广告跟踪、能否申请 OAID 权限
 */
public class OAIDHelper implements IIdentifierListener {

    private static final String TAG = "oaid_helper";

    private final AppIdsUpdater appIdsUpdater;
    private boolean isSupported = false;
    private boolean isLimited = false;
    private boolean isSupportRequestOAIDPermission = false;

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    /**
     * @param lib SDK 的 so 库名
     */
    public OAIDHelper(AppIdsUpdater appIdsUpdater, String lib) {
        this.appIdsUpdater = appIdsUpdater;
        try {
            // A failed load is logged and swallowed, so construction still succeeds and later SDK
            // calls run regardless.
            System.loadLibrary(lib);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "加载 " + lib + " 失败 " + e.getMessage());
        }
    }

    /**
     * 获取 oaid
     */
    public void getDeviceIds(Context context, String appCertPem) {
        // Short form that asks only for the OAID, with VAID and AAID off.
        getDeviceIds(context, true, false, false, appCertPem);
    }

    /**
     * 初始化证书和 SDK，结果在 onSupport 回调
     */
    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID, String appCertPem) {
        // The certificate result is only logged; InitSdk runs even when it is false.
        boolean certInit = MdidSdkHelper.InitCert(context, appCertPem);
        Log.d(TAG, "证书初始化 " + certInit);
        int code = MdidSdkHelper.InitSdk(context, true, isGetOAID, isGetVAID, isGetAAID, this);
        Log.d(TAG, "SDK初始化 code " + code);
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        isSupported = supplier.isSupported();
        isLimited = supplier.isLimited();
        isSupportRequestOAIDPermission = supplier.isSupportRequestOAIDPermission();
        Log.d(TAG, "isSupported " + isSupported + " , isLimited " + isLimited);
        // The OAID is handed over whatever the support flags say, so callers should check
        // getIsSupported or the value itself.
        appIdsUpdater.onIdsValid(supplier.getOAID());
    }

    public boolean getIsSupported() {
        return isSupported;
    }

    public boolean getIsLimited() {
        return isLimited;
    }

    public boolean getIsSupportRequestOAIDPermission() {
        return isSupportRequestOAIDPermission;
    }

    /**
     * 申请 OAID 权限
     */
    public void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        MdidSdkHelper.requestOAIDPermission(context, listener);
    }
}
