/*
 * Wraps WeChat login, sharing and payment, plus Alipay payment, behind one lazily created
 * singleton. Login and sharing use a cached IWXAPI built from the application context and the app
 * id held by SPUtils. Both register that id and check that the WeChat client is installed before
 * sending a request. Both WeChat pay methods build a new IWXAPI, copy an order object into a
 * PayReq and send it, only logging whether it was dispatched. aliPay runs the blocking Alipay call
 * on a pooled thread and reports the result status to a listener on the main thread.
 */
package com.telvivik.xchxfz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.leon.base.model.Share;
import com.leon.base.model.WxPay;
import com.leon.base.model.WxPayInfo;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ThreadPoolUtils;
import com.leon.base.widget.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class WxAliUtils {

    /**
     * Log tag taken from the runtime class name, used by payWx.
     */
    private String TAG = getClass().getSimpleName();

    private static WxAliUtils instance;
    private IWXAPI wx_api = null;

    private WxAliUtils() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized WxAliUtils getInstance() {
        if (instance == null) {
            instance = new WxAliUtils();
        }
        return instance;
    }


    //微信认证登录
    public void wxSendReq(Context context) {
        // Registers the app id before the install check on every call. If WeChat is missing, a
        // toast is shown and nothing is sent. Any exception is printed and swallowed, so the
        // caller gets no result.
        try {

            boolean registerResult = getWx_api(context).registerApp(SPUtils.getInstance(context).getWechatAppId());
            Log.d("app_log", "wechat_id " + SPUtils.getInstance(context).getWechatAppId());
            Log.d("app_log", "wx register:" + registerResult);
            if (!getWx_api(context).isWXAppInstalled()) {
                MyToast.show(context, "您还没有安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // Asks WeChat for user-profile authorisation. The state string is returned with the
            // response so the reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            getWx_api(context).sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Built once and reused, so the app id read on the first call stays in effect and later
     * changes to the stored id are not picked up. The application context keeps the cached object
     * from holding the caller's Activity.
     */
    public IWXAPI getWx_api(Context context) {
        if (wx_api == null) {
            wx_api = WXAPIFactory.createWXAPI(context.getApplicationContext(), SPUtils.getInstance(context).getWechatAppId(), false);
        }
        return wx_api;
    }


    public void setLoginSuccessListener(LoginSuccessListener loginSuccessListener) {
        this.loginSuccessListener = loginSuccessListener;
    }

    private LoginSuccessListener loginSuccessListener;


    public interface LoginSuccessListener {
        void onLoginSuccess(Object o);
    }


    /*分享*/
    public void share(Context context, Share share, int type, int id) {
        // A null context ends the call quietly. shareWX catches its own failures, so this catch
        // only prints anything that escapes.
        if (context == null) {
            return;
        }
        try {
            //WX
            shareWX(context, share, type, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type 0 shares to a chat and type 1 to the timeline. Any other value leaves scene at the SDK
     * default. id is the resource used as the thumbnail, and Share supplies the link, title and
     * description.
     */
    private void shareWX(Context context, Share share, int type, int id) {
        try {
            getWx_api(context).registerApp(SPUtils.getInstance(context).getWechatAppId());
            if (!getWx_api(context).isWXAppInstalled()) {
                Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                return;
            }

            // 按资源原始密度解码缩略图，不做缩放
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue typedValue = new TypedValue();
            // openRawResource is called here to fill typedValue with the density of the folder the
            // resource came from, which is then used as the decode target.
            context.getResources().openRawResource(id, typedValue);
            options.inTargetDensity = typedValue.density;
            options.inScaled=false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),id,options);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = share.getTsInvitationLink();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = share.getTsInvitationTitle();

            msg.description = share.getTsInvitationContext();
            msg.setThumbImage(bitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            getWx_api(context).sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void payWx(Context context, WxPay wxpay) {
        try {
            // A new IWXAPI is created for each payment, with signature checking on. The cached one
            // used for login and sharing has it off.
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, SPUtils.getInstance(context).getWechatAppId(), true);

            mWxApi.registerApp(SPUtils.getInstance(context).getWechatAppId());
            String appId = wxpay.getAppid();
            String partnerId = wxpay.getPartnerid();
            String prepayId = wxpay.getPrepayid();
            String packageValue = wxpay.getPackageX();
            String nonceStr = wxpay.getNoncestr();
            String timStamp = wxpay.getTimestamp();
            String sign = wxpay.getSign();
            PayReq payRequest = new PayReq();
            payRequest.appId = appId;
            payRequest.partnerId = partnerId;
            payRequest.prepayId = prepayId;
            payRequest.packageValue = packageValue;
            payRequest.nonceStr = nonceStr;
            payRequest.timeStamp = timStamp;
            payRequest.extData = "同传声译";
            payRequest.sign = sign;

            // true only means the request was handed to WeChat. The payment outcome is not
            // returned here.
            boolean result = mWxApi.sendReq(payRequest);
            Log.e(TAG, "微信支付结果:" + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as payWx, but the order is read from WxPayInfo, whose getters are named
     * differently, and the request gets a different extData.
     */
    public void wxPay(Context context, WxPayInfo payInfo) {
        Log.d("wechat_pay_order", "wechat_app_id " + SPUtils.getInstance(context).getWechatAppId());
        try {
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, SPUtils.getInstance(context).getWechatAppId(), true);

            mWxApi.registerApp(SPUtils.getInstance(context).getWechatAppId());
            String appId = payInfo.getAppid();
            String partnerId = payInfo.getPartnerId();
            String prepayId = payInfo.getPrepayId();
            String packageValue = payInfo.getPackageValue();
            String nonceStr = payInfo.getNoncestr();
            String timStamp = payInfo.getTimestamp();
            String sign = payInfo.getSign();
            PayReq payRequest = new PayReq();
            payRequest.appId = appId;
            payRequest.partnerId = partnerId;
            payRequest.prepayId = prepayId;
            payRequest.packageValue = packageValue;
            payRequest.nonceStr = nonceStr;
            payRequest.timeStamp = timStamp;
            payRequest.extData = "微信支付";
            payRequest.sign = sign;

            Log.d("wechat_pay", "微信支付参数 appId" + appId + " , partnerId " + partnerId + " , prepayId " + prepayId
                    + " , packageValue " + packageValue + " , nonceStr " + nonceStr + " , timeStamp " + timStamp
                    + " , extData 微信支付 , sign " + sign);
            // sendReq is called inside this log statement, so removing the line would also stop
            // the payment request from being sent.
            Log.e("wechat_pay", "是否拉起微信进行支付: " + mWxApi.sendReq(payRequest));

        } catch (Exception e) {
            Log.e("wechat_pay_order", e.toString());
            e.printStackTrace();
        }
    }


    /**
     * alipay wallet payment
     */
    public void aliPay(final Activity activity, final String orderInfo, OnAlipayResultListener alipayResultListener) {
        // The try only covers handing the task to the executor. Exceptions thrown by payV2 or
        // later inside run() are not caught by it.
        try {
            ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //create pay task object
                    PayTask alipay = new PayTask(activity);
                    //pay
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.e("alipay_pay", "result " + GsonUtil.objectToString(result));

                    String resultStatus = result.get("resultStatus");
                    // No callback fires when the status is null or empty or when no listener was
                    // given. Otherwise the switch runs on the main looper, so listeners can update
                    // views.
                    if (!TextUtils.isEmpty(resultStatus) && alipayResultListener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                switch (resultStatus) {
                                    //success
                                    case "9000":
                                        alipayResultListener.onAlipaySuccess();
                                        Log.d("alipay_pay", "支付成功");
                                        break;
                                    case "8000":
                                        alipayResultListener.onAlipaying();
                                        Log.d("alipay_pay", "支付结果确认中");
                                        break;
                                    //error
                                    default:
                                        alipayResultListener.onAlipayError();
                                        Log.d("alipay_pay", "支付失败");
                                        break;
                                }
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of these is called for each aliPay attempt that yields a non-empty status, and
     * always on the main thread.
     */
    public interface OnAlipayResultListener {
        void onAlipaying();

        void onAlipaySuccess();

        void onAlipayError();
    }


    /**
     * 判断qq是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        // Walks the installed packages and returns true at the first one matching either QQ
        // package name, ignoring case. A null list or no match returns false. Each package name
        // checked is logged.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                Log.d("wechat_pay", "判断是否安装WX,QQ: " + pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        } else {
            Log.d("wechat_pay", "判断是否安装WX,QQ: pinfo is null .");
        }
        return false;
    }


}
