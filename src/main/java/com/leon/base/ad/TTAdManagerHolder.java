/*
 * Starts the TTAdSdk with mediation and reports the outcome to subscribers as a GromoreInitEvent.
 * init forwards to doInit, which reads the app id from SPUtils, initialises and starts the SDK,
 * and records the result in initSuccess from the start callbacks. The static sInit flag makes
 * later calls repost the last known result instead of starting again. getTTCustomController
 * supplies the privacy answers the SDK asks for.
 */
package com.leon.base.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ThreadPoolUtils;
import com.leon.base.utils.Utils;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Set as soon as start has been called, before either start callback runs.
     */
    private static boolean sInit;
    /**
     * Last reported outcome; it stays false until the success callback fires.
     */
    private static boolean initSuccess;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appName) {
        doInit(context, appName);
    }

    //广告sdk的初始化操作，结果通过GromoreInitEvent通知
    private static void doInit(Context context, String appName) {
        if (!sInit) {

            // A missing app id is only logged; initialisation still proceeds with the empty value.
            if (TextUtils.isEmpty(SPUtils.getInstance(context).getGromoreAppId())) {
                Log.e("ad_sdk_init", "gromoreAppId is null , TTAdSdk init error !");
            }
            // Turns on install-status collection in GlobalSetting, which BaseApp switched off at
            // startup.
            GlobalSetting.setEnableCollectAppInstallStatus(true);
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(SPUtils.getInstance(context).getGromoreAppId())
                    .customController(getTTCustomController())
                    .useMediation(true)
                    .build());
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {

                    Log.d("ad_sdk_init", "TTAdSdk 初始化成功");
                    initSuccess = true;
                    // Requires a non-null channel name. The "rongyao" channel delays the event by
                    // 1000 ms on a pool thread; every other channel posts it at once on the
                    // callback's thread.
                    if (Utils.getInstance().getChannelName(context).equals("rongyao")) {
                        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // If the sleep is interrupted, the exception is printed and no
                                // event is posted for this start.
                                try {
                                    Log.e("ad_sdk_init", "延时1秒");
                                    Thread.sleep(1000);
                                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                    }

                }

                @Override
                public void fail(int i, String s) {
                    Log.e("ad_sdk_init", "TTAdSdk 初始化失败 i " + i + " , s " + s);
                    initSuccess = false;
                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                }
            });
            // Because this flag is set before the callbacks, a second call made while start is
            // still pending reposts initSuccess as false, even if start later succeeds.
            sInit = true;
        } else {
            // Repeat calls never restart the SDK; they only repost the current initSuccess, so
            // late subscribers can still learn the state.
            EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
        }
    }

    /**
     * Alternative config that adds the app name and debug logging; doInit builds its own config
     * inline without them.
     */
    private static TTAdConfig buildConfig(Context context,String appName) {
        return new TTAdConfig.Builder()
                .appId(SPUtils.getInstance(context).getGromoreAppId())
                .appName(appName)
                .debug(true)//打开日志，可以通过日志排查问题
                .useMediation(true)
                .build();
    }

    /**
     * Segment profile made only of fixed literal values; it reads no context or stored user data.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfo.setCustomInfos(customInfos);
        return userInfo;
    }

    private static TTCustomController getTTCustomController() {


        // The same map instance is returned on every userPrivacyConfig call, with
        // installUninstallListen set to "0".
        Map<String, Object> map = new HashMap<>();
        map.put("installUninstallListen", "0");
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                return map;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    @Override
                    public List<String> getCustomAppList() {
                        // Each listed entry is logged, then the list is fetched from the
                        // superclass again for the return value.
                        List<String> list = super.getCustomAppList();
                        if (list != null && list.size() > 0) {
                            for (String perm : list) {
                                Log.d("ttad_perm", "perm " + perm);
                            }
                        }
                        return super.getCustomAppList();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                };
            }
        };
    }
}
