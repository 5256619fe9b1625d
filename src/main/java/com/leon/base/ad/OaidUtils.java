/*
 * Fetches the device OAID through OAIDHelper using an app certificate. When a non-empty id arrives
 * it stores the id, fires the follow-up HTTP calls and app shielding, and posts SplashOaidEvent.
 * initOaid normalises the certificate with formatPem, builds the helper with a callback and starts
 * the lookup. The callback then runs requestOaidPermission, which reads the oaidHelper field, so
 * that field must be assigned before any lookup starts.
 */
package com.leon.base.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.leon.base.event.SplashOaidEvent;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.CertUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.SystemInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OaidUtils {

    /**
     * Instance handed out by getInstance; it is created by the first call that finds it null.
     */
    private static OaidUtils utils;
    private OAIDHelper oaidHelper;
    /**
     * Library name passed unchanged to the OAIDHelper constructor.
     */
    private String lib = "msaoaidsec";

    public static OaidUtils getInstance() {
        if (utils == null) {
            synchronized (OaidUtils.class) {
                utils = new OaidUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化oaid并获取设备id
     *
     * @param context
     * @param appCertPem
     */
    public void initOaid(Context context, String appCertPem) {

        String finalAppCertPem = "";
        Log.d("oa_id", "appCertPem " + appCertPem);
        // Requires a non-null certificate string. A PEM without any newline is treated as the
        // single-line, space-separated form and rebuilt by formatPem; anything containing a
        // newline is used as given.
        if (!appCertPem.contains("\n")) {
            //需要格式化证书
            finalAppCertPem = formatPem(appCertPem);
        } else {
            finalAppCertPem = appCertPem;
        }
        Log.e("oa_id", "appCertPem " + finalAppCertPem);
        Log.e("oa_id", "cert: " + CertUtil.getCertInfo(finalAppCertPem));

        // This copy is needed because finalAppCertPem is reassigned above, so the anonymous
        // callback cannot capture it directly.
        String finalAppCertPem1 = finalAppCertPem;
        oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(String oaid) {
                Log.d("oa_id", "onIdsValid oaid " + oaid);
                // With an empty or null id nothing is stored or requested and no SplashOaidEvent
                // is posted here; only the permission check below still runs.
                if (!TextUtils.isEmpty(oaid)) {
                    //保存本地储存
                    SPUtils.getInstance(context).setOaid(oaid);
                    HttpUtils.getInstance().saveAppInfo(context);
                    //app屏蔽
                    AppUtils.getInstance().appShield(context);
                    //请求自定义配置接口
                    HttpUtils.getInstance().sceneConfig(context);
                    HttpUtils.getInstance().scenePraise(context);
                    //过期
                    HttpUtils.getInstance().expireStatus(context);
                    EventBus.getDefault().post(new SplashOaidEvent());
                    Log.e("oa_id", getSysInfo());

                }
                // Runs for every callback, whether or not an id came back, to check if limited ad
                // tracking requires asking the user for permission.
                requestOaidPermission(context, finalAppCertPem1);
            }
        }, lib);
        oaidHelper.getDeviceIds(context, true, false, false, finalAppCertPem);
    }

    /**
     * Rebuilds a PEM from its one-line form by stripping both markers and putting each
     * space-separated piece on its own line. Example: "-----BEGIN CERTIFICATE----- AB CD -----END
     * CERTIFICATE-----" becomes "AB CD " after stripping, which splits into ["AB","CD"] because
     * split drops the trailing empty piece. The result is the BEGIN line, "AB", "CD" and the END
     * line.
     */
    private String formatPem(String cert) {
        String pem = "";
        // The begin marker is removed only together with its trailing space; without that space
        // the marker text stays and is split into lines with the body.
        cert = cert.replaceAll("-----BEGIN CERTIFICATE----- ", "");
        cert = cert.replaceAll("-----END CERTIFICATE-----", "");
        String[] keys = cert.split(" ");
        int len = keys.length;
        pem += "-----BEGIN CERTIFICATE-----\n";
        for (int i = 0; i < len; i++) {
            String key = keys[i];
            pem += key + "\n";
        }
        pem += "-----END CERTIFICATE-----";
        return pem;
    }

    /**
     * Prompts only when OAID is supported, tracking is limited and the helper can ask for
     * permission. An unsupported device still gets SplashOaidEvent, so listeners are not left
     * waiting for an id.
     */
    private void requestOaidPermission(Context context, String finalAppCertPem) {
        //是否支持oaid
        if (oaidHelper.getIsSupported()) {
            //如果系统使用限制广告跟踪就要请求系统权限
            //或者被允许后doNothing
            if (oaidHelper.getIsLimited() && oaidHelper.getIsSupportRequestOAIDPermission()) {
                oaidHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
                    @Override
                    public void onGranted(String[] strings) {
                        //获取动态权限成功，再次请求
                        oaidHelper.getDeviceIds(context,finalAppCertPem);
                        Log.d("oa_id", "-------------------> 获取授权成功");
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        //获取动态权限失败,请在应用设置页面重新获取
                        Log.e("oa_id", "################# 获取授权失败");
                    }

                    @Override
                    public void onAskAgain(List<String> list) {
                        //不再询问，需要自行引导用户到动态权限设置页面重新获取
                        Log.e("oa_id", "################再次询问");
                    }
                });
            }
        } else {
            Log.e("oa_id", "-----------------> 不支持oaid");
            // A device that is unsupported yet delivered a non-empty id gets this event twice:
            // once in onIdsValid and once here.
            EventBus.getDefault().post(new SplashOaidEvent());
        }
    }

    /**
     * Newline-separated summary of time, brand, manufacturer, model and Android version, used only
     * for the log after a valid id.
     */
    private String getSysInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("Time: ")
                .append(SystemInfoUtil.getSystemTime())
                .append("\n").append("Brand: ")
                .append(SystemInfoUtil.getDeviceBrand())
                .append("\n").append("Manufacturer: ")
                .append(SystemInfoUtil.getDeviceManufacturer())
                .append("\n").append("Model: ")
                .append(SystemInfoUtil.getSystemModel())
                .append("\n").append("AndroidVersion: ")
                .append(SystemInfoUtil.getSystemVersion());
        return builder.toString();
    }


}
