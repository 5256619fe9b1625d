/*
 * Configures and starts the AppLog analytics SDK for attribution, using an app id from SPUtils and
 * a channel name from Utils. initAdSpark builds an InitConfig and registers callbacks for
 * deep-link attribution and id changes. It also supplies a custom parameter map carrying the
 * stored OAID, then calls AppLog.init and afterwards sets an attribution header and an OAID
 * observer. The only value written back is the device id, which is saved to SPUtils when remote
 * ids arrive; every other callback only logs.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 联调
 */
public class AdSparkUtils {
    /**
     * Lazily created shared instance; it holds no state of its own.
     */
    private static AdSparkUtils utils;

    public static AdSparkUtils getInstance() {
        if (utils == null) {
            synchronized (AdSparkUtils.class) {
                utils = new AdSparkUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化联调
     */
    public void initAdSpark(final Activity activity) {
        Log.e("init_ad_spark", "--------------- initAdSpark " +
                "--------------- adspark_appid " + SPUtils.getInstance(activity).getAdsparkId() +
                " , channel " + Utils.getInstance().getChannelName(activity));

        // InitConfig takes the app id stored in SPUtils and the channel name from Utils, both
        // looked up through the given activity.
        final InitConfig config = new InitConfig(SPUtils.getInstance(activity).getAdsparkId(),
                Utils.getInstance().getChannelName(activity));

        //配置数据上报的域名
        config.setUriConfig(0);

        // Set on AppLog itself rather than on the config, before init runs.
        AppLog.setEncryptAndCompress(true);
        config.setLogEnable(true);
        config.setOaidEnabled(true);
        AppLog.setALinkListener(new IALinkListener() {
            @Override
            public void onAttributionFailedCallback(Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionFailedCallback " + e.toString());
            }

            @Override
            public void onALinkData(Map<String, String> map, Exception e) {
                // The exception argument is concatenated rather than dereferenced, so a null value
                // logs as "null".
                Log.e("init_ad_spark", "联调初始化配置 onALinkData " + e);
            }

            @Override
            public void onAttributionData(Map<String, String> map, Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionData " + e);
            }
        });

        //接收本地的id数据以及数据变化的接口
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Log.d("init_ad_spark", "本地的id数据加载结果通知 onIdLoaded did" + did + " ," +
                        " iid " + iid + " , ssid " + ssid);
            }

            @Override
            public void onRemoteIdGet(boolean b, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                //联网得到的did,iid,ssid，保存当前did
                String did = AppLog.getDid();
                SPUtils.getInstance(activity).setAdSparkBdDid(did);
                Log.d("init_ad_spark", "通知注册结果，以及id变化情况 onRemoteIdGet changed " + b + " , oldDid " + oldDid + " , newDid " + newDid + " , oldIid " + oldIid + " , newIid " + newIid + " , oldSsid " + oldSsid + " , newSsid " + newSsid);
            }

            @Override
            public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
                //获取Config下发后，可以从JSON里取你要的东西
                Log.d("init_ad_spark", "Config拉取数据，和本地数据对比有变化的通知 onRemoteConfigGet " + jsonObject.toString());
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject newAbConfig) {
                Log.i("init_ad_spark", "server拉取AbConfig数据，和本地数据对比有变化的通知 onRemoteAbConfigGet changed " + changed + " , " + newAbConfig.toString());
            }

            @Override
            public void onAbVidsChange(String s, String s1) {
                //vid改变时会调用
                Log.d("init_ad_spark", "Vid变化通知 onAbVidsChange s " + s + " , s1 " + s1);
            }
        });

        config.setAutoStart(true);
        config.setAutoTrackEnabled(false);

        //启用延迟深度链接
        config.enableDeferredALink();
        //使用自定义的公共参数
        AppLog.setActiveCustomParams(new IActiveCustomParamsCallback() {
            @Override
            public Map<String, String> getParams() {
                // A new map is built per call with a single entry holding the stored OAID.
                Map<String, String> headerMap = new HashMap<>();
                Log.e("init_ad_spark", "OAID " + SPUtils.getInstance(activity).getOaid());
                headerMap.put("user_add_oaid", SPUtils.getInstance(activity).getOaid());
                return headerMap;
            }
        });

        // All config settings and the callbacks above are in place before init; the activity is
        // passed both as the context and as the third argument.
        AppLog.init(activity, config, activity);

        //设置穿山甲归因标识
        AppLog.setHeaderInfo("csj_attribution", 1);

        //获取OaId
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(final Oaid oaId) {
                Log.d("ad_spark", "oa_id.id " + oaId.id);
            }
        });
    }
}
