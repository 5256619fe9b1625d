/*
 * Handles connectivity broadcasts by checking whether a VPN network is connected, comparing that
 * with the last state stored in preferences, storing any change, and sending a report only on the
 * switch from not connected to connected.
 */
package com.leon.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 网络变化广播：VPN 从未连接变为已连接时上报服务器（vpnAndTwoDot 的 isVpn）
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        boolean isVpn = vpnInfo != null && vpnInfo.isConnected();
        Log.d("network_change", "网络变化 vpn " + isVpn);
        // Repeated broadcasts with the same state do nothing, and a disconnect is stored without a
        // report.
        if (isVpn != SPUtils.getInstance(context).getVpnHttp()) {
            SPUtils.getInstance(context).setVpnHttp(isVpn);
            if (isVpn) {
                HttpUtils.getInstance().vpn(context, true, false);
            }
        }
    }
}
