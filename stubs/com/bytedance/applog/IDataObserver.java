// Stand-in for the Ocean Engine attribution SDK (AppLog): not rebuilt; observer of ids and remote
// config. The stand-in only calls onIdLoaded (with empty ids).
package com.bytedance.applog;

import org.json.JSONObject;

/**
 * id与配置变化的观察者（替身）。
 */
public interface IDataObserver {

    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                       String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);

    void onAbVidsChange(String vids, String extVids);
}
