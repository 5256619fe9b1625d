/*
 * Entry points for the startup flow and the pages, most of which forward to a request on the
 * HttpUtils singleton. Shared preferences read through SPUtils hold the flags that decide whether
 * a double-click report is sent, and the shield list that appShield checks against installed
 * packages. The five agreement constants choose which document proxyConfig fetches. The
 * payment-success method sends an AppLog event instead of a server request.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动流程和各页面用到的服务器调用入口
 */
public class AppUtils {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static AppUtils utils;

    //协议类型，见 HttpUtils.proxyConfig
    private static final int AGREEMENT_YIN_SI = 1;
    private static final int AGREEMENT_YONG_HU = 2;
    private static final int AGREEMENT_HUI_YUAN = 3;
    private static final int AGREEMENT_QING_DAN = 4;
    private static final int AGREEMENT_SDK = 5;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static AppUtils getInstance() {
        if (utils == null) {
            synchronized (AppUtils.class) {
                utils = new AppUtils();
            }
        }
        return utils;
    }

    /**
     * 启动第1步之后：微信配置、功能开关（广告SDK初始化、引导页会员弹窗）、备案号、会员过期，
     * 最后拉取oaid配置，其结果发出 SplashOaidEvent
     */
    public void init(Context context) {
        HttpUtils.getInstance().wechatConfig(context);
        HttpUtils.getInstance().getFeatureList(context);
        HttpUtils.getInstance().appInfo(context);
        HttpUtils.getInstance().vipOverTime(context);
        HttpUtils.getInstance().oaidConfig(context);
    }

    /**
     * 双点：协议链接点过两次且还没上报时一并上报。请求结束发出 SplashVpnEvent。
     * VPN 由 NetworkChangeReceiver 在网络变化时上报
     */
    public void shuangDianVpn(Context context) {
        // True only when the clicked flag is set and the reported flag is not; e.g. clicked=true,
        // reported=false gives true, and once reported every later call gives false.
        boolean shuangDian = SPUtils.getInstance(context).getShuangDianHttp()
                && !SPUtils.getInstance(context).getShuangDianHttpUp();
        if (shuangDian) {
            // The reported flag is set before the request is sent, so later calls pass false
            // whatever the request's outcome.
            SPUtils.getInstance(context).setShuangDianHttpUp(true);
        }
        // The VPN argument is false on this path; the network receiver passes true when a VPN
        // connects.
        HttpUtils.getInstance().vpn(context, false, shuangDian);
    }

    /**
     * 拉取广告位配置，结束时发出 SplashAdConfigEvent
     */
    public void adConfig(Context context) {
        HttpUtils.getInstance().adConfig(context);
    }

    /**
     * 应用屏蔽：屏蔽列表里已安装在本机的应用上报服务器，成功后重新拉取广告配置
     */
    public void appShield(Context context) {
        List<String> shieldList = SPUtils.getInstance(context).getAppShield();
        // With no stored shield list there is nothing to check or send.
        if (shieldList == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        List<String> installed = new ArrayList<>();
        for (String packageName : shieldList) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which is how each name is filtered.
                pm.getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                //未安装
            }
        }
        Log.d("app_shield", "已安装的屏蔽应用 " + installed);
        // Nothing is sent when none of the listed packages is installed, including when the stored
        // list is empty.
        if (installed.size() > 0) {
            HttpUtils.getInstance().appShield(context, installed);
        }
    }

    /**
     * 用户协议，结果为 ProxyEvent
     */
    public void yongHuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, AGREEMENT_YONG_HU);
    }

    /**
     * 隐私政策，结果为 ProxyEvent
     */
    public void yinSiZhengCe(Context context) {
        HttpUtils.getInstance().proxyConfig(context, AGREEMENT_YIN_SI);
    }

    /**
     * 第三方SDK清单，结果为 ProxyEvent
     */
    public void sdkList(Context context) {
        HttpUtils.getInstance().proxyConfig(context, AGREEMENT_SDK);
    }

    /**
     * 信息收集清单，结果为 ProxyEvent
     */
    public void gongXiangQingDan(Context context) {
        HttpUtils.getInstance().proxyConfig(context, AGREEMENT_QING_DAN);
    }

    /**
     * 会员服务协议，结果为 ProxyEvent
     */
    public void huiYuanFuWuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, AGREEMENT_HUI_YUAN);
    }

    /**
     * 微信支付下单，结果为 WechatPayOrderEvent
     */
    public void wechatPayOrder(Context context, long id) {
        HttpUtils.getInstance().wechatPayOrder(context, id);
    }

    /**
     * 支付宝下单，结果为 AliPayOrderEvent
     */
    public void aliPayOrder(Context context, long id) {
        HttpUtils.getInstance().aliPayOrder(context, id);
    }

    /**
     * 会员支付成功，上报联调（AdSpark）付费事件
     */
    public void vipPayEventAdSpark(Context context) {
        // put only throws for a null name or a non-finite number, neither of which occurs here, so
        // the catch is not reached.
        JSONObject params = new JSONObject();
        try {
            params.put("is_success", "yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("purchase", params);
    }

    /**
     * 提交反馈，有图片地址时一起提交。结果为 FeedbackResultEvent
     */
    public void feedback(Context context, String content, String type, String contact, String picUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both take the request without an image
        // address.
        if (TextUtils.isEmpty(picUrl)) {
            HttpUtils.getInstance().feedback(context, content, type, contact);
        } else {
            HttpUtils.getInstance().feedback(context, content, type, contact, picUrl);
        }
    }
}
