/*
 * Wraps the app's backend calls. Each public method builds an xUtils RequestParams from
 * Const.BASE_URL plus a path, usually with a JSON body made from a HashMap through GsonUtil, and
 * sends it asynchronously. Replies are parsed into result classes, and a code of 0 (200 in the two
 * event-posting pay-order methods) marks success. Results are then written into SPUtils, posted as
 * EventBus events, or handed to an OnHttpListener. Many methods call refreshToken on codes 10020
 * or 10021; it replaces the stored token that the token-header calls send later. Some calls chain:
 * oaidConfig's fallback calls saveAppInfo, and vpn and appShield call adConfig on success.
 */
package com.leon.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.base.ad.OaidUtils;
import com.leon.base.base.BaseResult;
import com.leon.base.event.AccountAdConfigEvent;
import com.leon.base.event.AliPayOrderEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.GuideEvent;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.LogoffResultEvent;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashOaidEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.event.SysPdfEvent;
import com.leon.base.event.VipEvent;
import com.leon.base.event.VipResultEvent;
import com.leon.base.event.WechatPayOrderEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.model.AdConfig;
import com.leon.base.model.Feature;
import com.leon.base.model.SceneConfig;
import com.leon.base.model.Vip;
import com.leon.base.result.AdConfigResult;
import com.leon.base.result.AliPayResult;
import com.leon.base.result.AppInfoResult;
import com.leon.base.result.AppInterfaceResult;
import com.leon.base.result.ExpireStatusResult;
import com.leon.base.result.FeatureResult;
import com.leon.base.result.GuideConfigResult;
import com.leon.base.result.OaidConfigResult;
import com.leon.base.result.ProxyConfigResult;
import com.leon.base.result.RefreshTokenResult;
import com.leon.base.result.SceneConfigResult;
import com.leon.base.result.ScenePraiseResult;
import com.leon.base.result.SysPdfResult;
import com.leon.base.result.VipInfoResult;
import com.leon.base.result.VipResult;
import com.leon.base.result.WechatConfigResult;
import com.leon.base.result.WechatLoginResult;
import com.leon.base.result.WxPayInfoResult;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.event.MusicResultEvent;
import com.leon.base.watch.result.BackgroundResult;
import com.leon.base.watch.result.MusicResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {

    /**
     * Shared instance handed out by getInstance. The class has no other fields, so all lasting
     * state read or written by these requests lives in SPUtils, reached through the Context each
     * method receives.
     */
    private static HttpUtils utils;

    /**
     * Creates the instance on the first call and returns the stored one after that. Because the
     * object carries no data of its own, every caller gets identical behaviour from it.
     */
    public static HttpUtils getInstance() {
        if (utils == null) {
            synchronized (HttpUtils.class) {
                utils = new HttpUtils();
            }
        }
        return utils;
    }

    /**
     * Fetches login credentials for this package and the OAID stored in SPUtils (sent as fileId),
     * then stores app id, secret and product id. Nothing is posted to listeners and failures are
     * only logged, so callers learn the outcome only by reading SPUtils later. wechatLogin,
     * feedback, saveAppInfo and other requests read back the product id written here; appInterface
     * also writes that value, and whichever reply arrives last wins.
     */
    public void wechatConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_CONFIG);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // The map becomes a JSON string sent as the raw body, and the Content-Type header tells
        // the server to parse it as JSON. Every JSON-body request below follows this pattern.
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        // post returns at once and the reply arrives later in one of these callbacks, so this
        // method gives its caller no result of its own. Cancellation and completion need no
        // handling here or in any of the other requests.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "wechat_config " + result);
                // A null parse result falls through every branch, so an unreadable reply leaves
                // the stored credentials as they were.
                WechatConfigResult wechatConfigResult = GsonUtil.stringToObject(result, WechatConfigResult.class);
                if (wechatConfigResult != null) {
                    // Code 0 is success. The three setters overwrite whatever values SPUtils held
                    // before, with no merging.
                    if (wechatConfigResult.getCode() == 0) {
                        SPUtils.getInstance(context).setWechatAppId(wechatConfigResult.getData().getAppId());
                        SPUtils.getInstance(context).setWechatSecret(wechatConfigResult.getData().getAppSecret());
                        SPUtils.getInstance(context).setProductId(wechatConfigResult.getData().getProductId());
                    } else {
                        // Codes 10020 and 10021 start a token refresh, but this request is not
                        // sent again afterwards. A caller that still needs the credentials must
                        // call wechatConfig again once the refresh has finished.
                        if (10020 == wechatConfigResult.getCode() ||
                                10021 == wechatConfigResult.getCode()) {
                            refreshToken(context);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP failures are only logged, and SPUtils keeps its previous
                // values.
                Log.e("leon_log", "wechat_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads one agreement document of the given type through a GET request and reports it as a
     * ProxyEvent carrying a display name, the data, a success flag and a message. Each of the
     * three onSuccess branches, and onError too, posts exactly one event. Subscribers therefore
     * get an answer for parse failures and network errors as well as for good replies.
     */
    public void proxyConfig(final Context context, final int type) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/productAgreement");
        // On a GET request, addParameter puts these values into the query string; no body is sent.
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("agreementType", type);
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Types 1 to 6 each select a fixed display name. Any other type leaves the name
                // empty, and the event is still posted with an empty name. For example, type 3
                // always gets the third name, whatever the server returns.
                String agrrementName = "";
                switch (type) {
                    case 1:
                        agrrementName = "隐私协议";
                        break;
                    case 2:
                        agrrementName = "用户协议";
                        break;
                    case 3:
                        agrrementName = "会员协议";
                        break;
                    case 4:
                        agrrementName = "信息收集清单";
                        break;
                    case 5:
                        agrrementName = "第三方SDK清单";
                        break;
                    case 6:
                        agrrementName = "官网";
                        break;
                }
                Log.d("proxy_config", "proxy_config " + result);
                ProxyConfigResult proxyConfigResult = GsonUtil.stringToObject(result, ProxyConfigResult.class);
                if (proxyConfigResult != null) {
                    if (proxyConfigResult.getCode() == 0) {
                        // On code 0 the event carries the server data and a null message. For
                        // example, type 2 with code 0 gives a ProxyEvent made from the type-2
                        // name, the data, true and null.
                        ProxyEvent proxyEvent = new ProxyEvent(agrrementName, proxyConfigResult.getData(), true, null);
                        EventBus.getDefault().post(proxyEvent);
                    } else {
                        // A nonzero code passes the server's own msg to subscribers, with no data.
                        ProxyEvent proxyEvent = new ProxyEvent(agrrementName, null, false, proxyConfigResult.getMsg());
                        EventBus.getDefault().post(proxyEvent);
                    }
                } else {
                    // An unparseable reply gets a fixed error text instead of a server message.
                    ProxyEvent proxyEvent = new ProxyEvent(agrrementName, null, false, "服务器错误");
                    EventBus.getDefault().post(proxyEvent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same type-to-name mapping is repeated because onError has no access to the
                // local variable in onSuccess. When a type is added, both switches must be changed
                // together.
                String agrrementName = "";
                switch (type) {
                    case 1:
                        agrrementName = "隐私协议";
                        break;
                    case 2:
                        agrrementName = "用户协议";
                        break;
                    case 3:
                        agrrementName = "会员协议";
                        break;
                    case 4:
                        agrrementName = "信息收集清单";
                        break;
                    case 5:
                        agrrementName = "第三方SDK清单";
                        break;
                    case 6:
                        agrrementName = "官网";
                        break;
                }
                // The exception's toString becomes the message that subscribers receive.
                ProxyEvent proxyEvent = new ProxyEvent(agrrementName, null, false, ex.toString());
                EventBus.getDefault().post(proxyEvent);
                Log.e("proxy_config", "proxy_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Exchanges an authorization code for a user session. The body carries the channel, the code,
     * the stored product id, device ids, the SDK and app versions, and the OAID. On code 0 it
     * stores the login flag, user id, name, avatar, token and refresh token. The token-header
     * calls such as logout, vipList, vipInfo and the order methods send that token later. Each
     * outcome posts one LoginResultEvent, and httpListener, when given, also gets the raw reply or
     * the error.
     */
    public void wechatLogin(final Context context, String code, final OnHttpListener httpListener) {
        Log.e("wechat_login", "wechatLogin");
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/weChatLogin");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("code", code);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("packageName", context.getPackageName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        Log.d("wechat_login", "微信登录入参 " + GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_login", "微信登录onSuccess " + result);
                WechatLoginResult wechatLoginResult = GsonUtil.stringToObject(result, WechatLoginResult.class);
                if (wechatLoginResult != null) {
                    if (wechatLoginResult.getCode() == 0) {
                        // All user fields are written before the event is posted, so
                        // LoginResultEvent subscribers can already read the new session from
                        // SPUtils.
                        SPUtils.getInstance(context).setLoginSuccess(true);
                        SPUtils.getInstance(context).setUserId(wechatLoginResult.getData().getId());
                        SPUtils.getInstance(context).setUserName(wechatLoginResult.getData().getNickname());
                        SPUtils.getInstance(context).setUserAvatar(wechatLoginResult.getData().getHeadImgUrl());
                        SPUtils.getInstance(context).setUserToken(wechatLoginResult.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(wechatLoginResult.getData().getRefreshToken());
                        EventBus.getDefault().post(new LoginResultEvent(true, "登录成功"));
                    } else {
                        // A token-refresh code still counts as a failed login, with the server
                        // message appended to the failure text. The refresh runs on its own and
                        // the login request is not sent again.
                        if (10020 == wechatLoginResult.getCode() ||
                                10021 == wechatLoginResult.getCode()) {
                            refreshToken(context);
                            EventBus.getDefault().post(new LoginResultEvent(false, "登录失败" + wechatLoginResult.getMsg()));
                        } else {
                            EventBus.getDefault().post(new LoginResultEvent(false, "登录失败" + wechatLoginResult.getMsg()));
                        }
                    }
                } else {
                    // An unparseable reply reports a generic failure with no server message.
                    EventBus.getDefault().post(new LoginResultEvent(false, "登录失败"));
                }
                // The listener gets the raw reply text on every successful HTTP response, even
                // when the login failed or the reply could not be parsed. It is called after the
                // LoginResultEvent has been posted.
                if (httpListener != null)
                    httpListener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_login", "微信登录onError " + ex.toString());
                // On error the listener is called before the failure event is posted, which is the
                // reverse of the order in onSuccess.
                if (httpListener != null)
                    httpListener.onError(ex);
                EventBus.getDefault().post(new LoginResultEvent(false, "登录失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Ends the session on the server using the stored token. On code 0 it clears the VIP flag, the
     * login flag and every stored user field, then posts a LogoutResultEvent. On any other outcome
     * the local session data stays in place, so the app still holds the old user id and token.
     */
    public void logout(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logout");
        // The token goes in a header, not a body; this post has no body at all.
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logout " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // logoff clears these same eight values, so any new stored user field must
                        // be cleared in both methods.
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoutResultEvent(true, "退出登录成功"));
                    } else {
                        // A token-refresh code still reports failure with the server's msg, and
                        // the logout is not sent again after the refresh.
                        if (10020 == baseResult.getCode() ||
                                10021 == baseResult.getCode()) {
                            refreshToken(context);
                            EventBus.getDefault().post(new LogoutResultEvent(false, baseResult.getMsg()));
                        } else {
                            EventBus.getDefault().post(new LogoutResultEvent(false, baseResult.getMsg()));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logout " + ex.toString());
                EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Deletes the account on the server with the same token header and the same local clearing as
     * logout. Only the endpoint and the event type, LogoffResultEvent, differ. Subscribers tell
     * the two flows apart by the event class.
     */
    public void logoff(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logoff");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logoff " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoffResultEvent(true, "注销账号成功"));
                    } else {
                        if (10020 == baseResult.getCode() ||
                                10021 == baseResult.getCode()) {
                            refreshToken(context);
                            EventBus.getDefault().post(new LogoffResultEvent(false, baseResult.getMsg()));
                        } else {
                            EventBus.getDefault().post(new LogoffResultEvent(false, baseResult.getMsg()));
                        }
                    }
                } else {
                    // Parse failure and network error share the same fixed failure text, so
                    // subscribers can't tell them apart from the message.
                    EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logoff " + ex.toString());
                EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Submits a feedback entry without an image, together with the product id, channel, device ids
     * and OAID. The key names must match the server's field names exactly, so keep them as
     * written, including feedbackContennt and deviceVesrion. The request sends no token.
     */
    public void feedback(final Context context, String content, String type, String contact) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, Object> map = new HashMap<>();
        map.put("contactInformation", contact);
        map.put("feedbackContennt", content);
        map.put("type", type);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVesrion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        Log.d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "feed_back " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                // Each outcome posts one FeedbackResultEvent. On a refresh code the refresh starts
                // first and a failure is still posted, so the user has to submit again.
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else {
                        if (10020 == baseResult.getCode() ||
                                10021 == baseResult.getCode()) {
                            refreshToken(context);
                        }
                        EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                    }
                } else {
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "feed_back " + ex.toString());
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same as the four-argument feedback, but picUrl is added to the body. The reply handling is
     * copied line for line, so both overloads must be changed together.
     */
    public void feedback(final Context context, String content, String type, String contact, String picUrl) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, Object> map = new HashMap<>();
        map.put("contactInformation", contact);
        map.put("feedbackContennt", content);
        map.put("type", type);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVesrion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("picUrl", picUrl);
        Log.d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "feed_back " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else {
                        if (10020 == baseResult.getCode() ||
                                10021 == baseResult.getCode()) {
                            refreshToken(context);
                        }
                        EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                    }
                } else {
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "feed_back " + ex.toString());
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks for the guide-page link for this package and posts a GuideEvent: true with the data on
     * code 0, otherwise false with null. No token is sent and nothing is stored, so it does not
     * depend on login state.
     */
    public void guideConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getBootPageLink");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("guide_config", result);
                GuideConfigResult baseResult = GsonUtil.stringToObject(result, GuideConfigResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        EventBus.getDefault().post(new GuideEvent(true, baseResult.getData()));
                    } else {
                        EventBus.getDefault().post(new GuideEvent(false, null));
                    }
                } else {
                    EventBus.getDefault().post(new GuideEvent(false, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("guide_config", ex.toString());
                EventBus.getDefault().post(new GuideEvent(false, null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the VIP price packages for this package and channel with the stored token, marks
     * which ones start out selected, and posts them in a VipEvent.
     */
    public void vipList(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppConfigMembersPricePackage");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        String params2 = GsonUtil.objectToString(map);
        Log.d("vip_list", "params " + params2);
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_list", result);
                VipResult vipResult = GsonUtil.stringToObject(result, VipResult.class);
                if (vipResult != null) {
                    if (vipResult.getCode() == 0) {
                        // Every package whose isRecommend equals "1" is selected, so several can
                        // be selected at once. If none is, the first package is selected instead.
                        // For example, flags 0,1,1 select the second and third items, and flags
                        // 0,0 select the first.
                        boolean hasChoosed = false;
                        for (Vip vip : vipResult.getData()) {
                            if (vip.getIsRecommend().equals("1")) {
                                vip.setSelected(true);
                                hasChoosed = true;
                            }
                        }
                        if (!hasChoosed) {
                            // Fallback so that at least one package starts selected when the
                            // server recommends none.
                            vipResult.getData().get(0).setSelected(true);
                        }
                        EventBus.getDefault().post(new VipEvent(vipResult.getData(), true));
                    } else {
                        // A nonzero code posts no VipEvent at all; codes 10020 and 10021 only
                        // start a token refresh. A VipEvent with false is posted only for an
                        // unparseable reply or a network error.
                        if (10020 == vipResult.getCode() ||
                                10021 == vipResult.getCode()) {
                            refreshToken(context);
                        }
                    }
                } else {
                    EventBus.getDefault().post(new VipEvent(null, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_list", ex.toString());
                EventBus.getDefault().post(new VipEvent(null, false));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a payment order for the price package id and posts a WechatPayOrderEvent with the
     * server's pay data. The body carries device and Android ids, the OAID, the stored bdDid value
     * and the getGromoreAppId value as siteId.
     */
    public void wechatPayOrder(final Context context, long id) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("androidId", DeviceUtils.getAndroidID());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String params2 = GsonUtil.objectToString(map);

        Log.d("wechat_pay_order", "json " + params2);
        params.setBodyContent(params2);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_pay_order", "success " + result);
                WxPayInfoResult wxPayInfoResult = GsonUtil.stringToObject(result, WxPayInfoResult.class);
                if (wxPayInfoResult != null) {
                    // Success here is code 200, not 0. Any other code, 0 included, posts no event,
                    // and only 10020 or 10021 also start a refresh.
                    if (200 == wxPayInfoResult.getCode()) {
                        EventBus.getDefault().post(new WechatPayOrderEvent(true, "成功", wxPayInfoResult.getData()));
                    } else {
                        if (10020 == wxPayInfoResult.getCode() ||
                                10021 == wxPayInfoResult.getCode()) {
                            refreshToken(context);
                        }
                    }
                } else {
                    // Only an unparseable reply or a network error reports a failure event to
                    // subscribers.
                    EventBus.getDefault().post(new WechatPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_pay_order", ex.toString());
                EventBus.getDefault().post(new WechatPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same flow as wechatPayOrder, but against the other pay endpoint and posting an
     * AliPayOrderEvent. It uses the same body keys, including androidId, and the same 200 success
     * test.
     */
    public void aliPayOrder(final Context context, long id) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("androidId", DeviceUtils.getAndroidID());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String params2 = GsonUtil.objectToString(map);
        Log.d("alipay_order", params2);
        params.setBodyContent(params2);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("alipay_order", result);
                AliPayResult aliPayResult = GsonUtil.stringToObject(result, AliPayResult.class);
                if (aliPayResult != null) {
                    // As in wechatPayOrder, a reply with code 0 or any code other than 200 posts
                    // nothing.
                    if (200 == aliPayResult.getCode()) {
                        EventBus.getDefault().post(new AliPayOrderEvent(true, "成功", aliPayResult.getData()));
                    } else {
                        if (10020 == aliPayResult.getCode() ||
                                10021 == aliPayResult.getCode()) {
                            refreshToken(context);
                        }
                    }
                } else {
                    EventBus.getDefault().post(new AliPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("alipay_order", ex.toString());
                EventBus.getDefault().post(new AliPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Resolves the device identifier that the other requests send as fileId or personnel. On code
     * 0 it hands the returned URL to OaidUtils.initOaid. Otherwise, and also on parse failure or
     * network error, it reads the OAID directly with DeviceIdentifier, stores it, calls
     * saveAppInfo and AppUtils.appShield, and posts a SplashOaidEvent. The OAID must be stored
     * before saveAppInfo runs, because that request reads it from SPUtils when it builds its body.
     */
    public void oaidConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getOaIdContent");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));

        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("oaid_config", result);
                OaidConfigResult oaidConfigResult = GsonUtil.stringToObject(result, OaidConfigResult.class);
                if (oaidConfigResult != null) {
                    if (oaidConfigResult.getCode() == 0) {
                        String url = oaidConfigResult.getData().getUrl();
                        // This branch does not store an OAID, call saveAppInfo or post
                        // SplashOaidEvent; it only calls initOaid.
                        OaidUtils.getInstance().initOaid(context, url);
                    } else {
                        // The fallback for a nonzero code. Store first, then report, then shield,
                        // then post the event.
                        String oaid = DeviceIdentifier.getOAID(context);
                        SPUtils.getInstance(context).setOaid(oaid);
                        HttpUtils.getInstance().saveAppInfo(context);
                        AppUtils.getInstance().appShield(context);
                        EventBus.getDefault().post(new SplashOaidEvent());
                    }
                } else {
                    // The same fallback, for an unparseable reply. Its three copies must stay
                    // identical.
                    String oaid = DeviceIdentifier.getOAID(context);
                    SPUtils.getInstance(context).setOaid(oaid);
                    HttpUtils.getInstance().saveAppInfo(context);
                    AppUtils.getInstance().appShield(context);
                    EventBus.getDefault().post(new SplashOaidEvent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same fallback again, for network errors, so the splash event is posted on
                // every path except code 0.
                String oaid = DeviceIdentifier.getOAID(context);
                SPUtils.getInstance(context).setOaid(oaid);
                HttpUtils.getInstance().saveAppInfo(context);
                AppUtils.getInstance().appShield(context);
                EventBus.getDefault().post(new SplashOaidEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the ad-slot settings for this device, channel, getGromoreAppId value and version,
     * and writes each slot's id, show flag and extra numbers into SPUtils. Three events are posted
     * after every HTTP success, whatever the code, and after every network error. Subscribers then
     * reread SPUtils once the request is over, even when nothing changed.
     */
    public void adConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAdLocationConfigurationInformation");
        Map<String, Object> map = new HashMap<>();
        map.put("personnel", SPUtils.getInstance(context).getOaid());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("appId", SPUtils.getInstance(context).getGromoreAppId());
        map.put("version", Utils.getInstance().getVersion(context));
        // deviceId is put a second time with the same value, and a HashMap keeps one entry per
        // key, so the body holds a single deviceId.
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // userId is added only when a user id is stored, so a logged-out device sends no userId
        // key.
        if (!TextUtils.isEmpty(SPUtils.getInstance(context).getUserId())) {
            map.put("userId", SPUtils.getInstance(context).getUserId());
        }
        Log.e("ad_config", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("ad_config", result);
                AdConfigResult adConfigResult = GsonUtil.stringToObject(result, AdConfigResult.class);
                if (adConfigResult != null) {
                    if (adConfigResult.getCode() == 0) {
                        List<AdConfig> list = adConfigResult.getData();
                        // A null or empty list leaves every stored ad setting unchanged. Slots
                        // missing from the reply keep their old values too.
                        if (list != null && list.size() > 0) {
                            for (AdConfig adConfig : list) {
                                // Each position writes its own set of keys, and positions not
                                // listed in the switch are skipped. For example, an entry with
                                // position 4 and clicks 3 stores its ad id, its show flag and a
                                // count of 3. A later entry with the same position overwrites an
                                // earlier one.
                                switch (adConfig.getPosition()) {
                                    case 1:
                                        //快速进入
                                        SPUtils.getInstance(context).setSplashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setSplashAdShow(adConfig.isAdShow());
                                        break;
                                    case 3:
                                        //后台弹屏
                                        SPUtils.getInstance(context).setBackgroudAd(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundAdShow(adConfig.isAdShow());
                                        // Position 3 also stores getAdOpenTimeSeconds as its time
                                        // value.
                                        SPUtils.getInstance(context).setBackgroundAdTime(adConfig.getAdOpenTimeSeconds());
                                        break;
                                    case 6:
                                        //个人主页横条广告
                                        SPUtils.getInstance(context).setPersonalAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setPersonalAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 4:
                                        //底部导航栏
                                        SPUtils.getInstance(context).setTabChangeAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setTabChangeAdShow(adConfig.isAdShow());
                                        // The click count from the reply is stored as given.
                                        // Position 18 does the same with its own key.
                                        SPUtils.getInstance(context).setTabChangeAdCount(adConfig.getClicks());
                                        break;
                                    case 7:
                                        //会员领取倒计时开关
                                        SPUtils.getInstance(context).setTimerOrCountDownClickAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setTimerOrCountDownClickAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 8:
                                        //跳过广告解锁会员
                                        SPUtils.getInstance(context).setUnLockAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setUnLockAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 10:
                                        //后台开屏广告
                                        SPUtils.getInstance(context).setBackgroundFlashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundFlashAdShow(adConfig.isAdShow());
                                        break;
                                    case 15:
                                        //第二次启动时广告开关
                                        SPUtils.getInstance(context).setSplashSecondAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 12:
                                        //热启动广告
                                        SPUtils.getInstance(context).setHomeFlashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setHomeFlashAdShow(adConfig.isAdShow());
                                        break;
                                    case 16:
                                        //退出应用广告
                                        SPUtils.getInstance(context).setExitAppAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setExitAppAdShow(adConfig.isAdShow());
                                        break;
                                    case 17:
                                        //app轮询弹屏广告
                                        SPUtils.getInstance(context).setAppLooperAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setAppLooperAdShow(adConfig.isAdShow());
                                        // Position 17 stores getShowTime, a different reply field
                                        // from the time stored for position 3.
                                        SPUtils.getInstance(context).setAppLooperAdTime(adConfig.getShowTime());
                                        break;
                                    case 18:
                                        //倒计时模式切换广告
                                        SPUtils.getInstance(context).setChangeCountDownModelAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setChangeCountDownModelAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setChangeCountDownModelAdCount(adConfig.getClicks());
                                        break;
                                }
                                Log.d("ad_config", GsonUtil.objectToString(adConfig));
                            }
                        }
                    } else if (10020 == adConfigResult.getCode() ||
                            10021 == adConfigResult.getCode()) {
                        // Refresh only; the three events below are still posted.
                        refreshToken(context);
                    }
                }
                // Posted after every HTTP success, whether the code was 0, a refresh code, another
                // code or an unparseable reply. This lets the account, market-comment and splash
                // flows continue; onError posts the same three.
                EventBus.getDefault().post(new AccountAdConfigEvent());
                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                EventBus.getDefault().post(new SplashAdConfigEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                EventBus.getDefault().post(new AccountAdConfigEvent());
                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                EventBus.getDefault().post(new SplashAdConfigEvent());
                Log.e("ad_config", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports this install's product id, package, device id, SDK version, app version, channel and
     * OAID. The reply is checked only for the refresh codes; nothing is stored or posted, and
     * errors are only logged. oaidConfig's fallback calls it right after storing the OAID.
     */
    public void saveAppInfo(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveAppUserInfo");
        Map<String, Object> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        String param = GsonUtil.objectToString(map);
        Log.d("save_app_info", param);
        params.setBodyContent(param);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("save_app_info", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && (10020 == baseResult.getCode() ||
                        10021 == baseResult.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("save_app_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests a new token pair for the stored user id and, on code 0, overwrites the token and
     * refresh token in SPUtils, which the later token headers then use. It returns at once without
     * sending anything when no user id is stored. It does not react to 10020 or 10021 itself, so a
     * failed refresh never starts another refresh.
     */
    public void refreshToken(final Context context) {
        String userId = SPUtils.getInstance(context).getUserId();
        Log.d("refresh_token", "userId " + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/refreshToken");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        // The body holds only the package and the user id; neither the old token nor the refresh
        // token is sent.
        map.put("userId", SPUtils.getInstance(context).getUserId());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("refresh_token", result);
                RefreshTokenResult refreshTokenResult = GsonUtil.stringToObject(result, RefreshTokenResult.class);
                if (refreshTokenResult != null) {
                    // A nonzero code or an unparseable reply leaves the old tokens in place, with
                    // no event and no listener call.
                    if (refreshTokenResult.getCode() == 0) {
                        SPUtils.getInstance(context).setUserToken(refreshTokenResult.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(refreshTokenResult.getData().getRefreshToken());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("refresh_token", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the stored token to the expiry endpoint. The reply is checked only for the refresh
     * codes; nothing is stored or posted and errors are only logged.
     */
    public void vipOverTime(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getOverTime");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_over_time", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (10020 == baseResult.getCode() ||
                        10021 == baseResult.getCode()) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_over_time", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads the membership state with the stored token and, on code 0, stores the member flag and
     * the end time. The raw reply then goes to httpListener, and a VipResultEvent is posted. The
     * event is posted for success replies and network errors alike and carries no data.
     * Subscribers read the flag from SPUtils, which keeps its old value whenever the code is not
     * 0.
     */
    public void vipInfo(final Context context, final OnHttpListener httpListener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/vipInfo");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_info", result);
                VipInfoResult vipInfoResult = GsonUtil.stringToObject(result, VipInfoResult.class);
                if (vipInfoResult != null) {
                    if (vipInfoResult.getCode() == 0) {
                        SPUtils.getInstance(context).setVip(vipInfoResult.getData().isMember());
                        SPUtils.getInstance(context).setVipEndTime(vipInfoResult.getData().getTime());
                    }
                }
                if (10020 == vipInfoResult.getCode() ||
                        10021 == vipInfoResult.getCode()) {
                    refreshToken(context);
                }
                // The listener is called first and the event after it; onError keeps the same
                // order.
                if (httpListener != null) {
                    httpListener.onSuccess(result);
                }
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_info", ex.toString());
                if (httpListener != null) {
                    httpListener.onError(ex);
                }
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches app metadata for this package. On code 0 only the registration code is stored,
     * through setBeiAnHao, and a refresh code starts a token refresh. Nothing is posted, and
     * errors are only logged.
     */
    public void appInfo(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInfo");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_info", result);
                AppInfoResult appInfoResult = GsonUtil.stringToObject(result, AppInfoResult.class);
                if (appInfoResult != null) {
                    if (appInfoResult.getCode() == 0) {
                        SPUtils.getInstance(context).setBeiAnHao(appInfoResult.getData().getRegisterCode());
                    }
                }
                if (appInfoResult != null && (10020 == appInfoResult.getCode() ||
                        10021 == appInfoResult.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Listener-based form of wechatPayOrder. It uses the same endpoint and nearly the same body,
     * but sends no androidId and posts no EventBus event. The reply is checked only for the
     * refresh codes, and the raw text goes to httpListener for the caller to parse.
     */
    public void wechatOrder(final Context context, long id, final OnHttpListener httpListener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("id", id);
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        Log.d("wechat_order", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_order", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (10020 == baseResult.getCode() ||
                        10021 == baseResult.getCode()) {
                    refreshToken(context);
                }
                // The listener gets the reply even when a refresh was just started, so callers
                // must check the code in the text themselves.
                if (httpListener != null) {
                    httpListener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_order", ex.toString());
                if (httpListener != null) {
                    httpListener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Listener-based form of aliPayOrder. It uses the same endpoint and sends no androidId; the
     * raw reply goes to httpListener after the refresh-code check, and no event is posted.
     */
    public void alipayOrder(final Context context, long id, final OnHttpListener httpListener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String params2 = GsonUtil.objectToString(map);
        Log.d("alipay_order", params2);
        params.setBodyContent(params2);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (10020 == baseResult.getCode() ||
                        10021 == baseResult.getCode()) {
                    refreshToken(context);
                }
                Log.d("alipay_pay", result);
                if (httpListener != null) {
                    httpListener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("alipay_pay", ex.toString());
                if (httpListener != null) {
                    httpListener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the feature switches for this product and install and stores two of them: scene 0
     * sets the guide-VIP show flag and scene 5 sets the ad-SDK init flag. Other scenes are
     * skipped, and no event is posted, so readers of these flags see new values only once the
     * reply has been handled.
     */
    public void getFeatureList(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getfeatureList");
        Map<String, Object> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("feature_list", result);
                FeatureResult featureResult = GsonUtil.stringToObject(result, FeatureResult.class);
                if (featureResult != null) {
                    if (featureResult.getCode() == 0) {
                        //从后台控制app功能列表
                        if (featureResult.getData().size() > 0) {
                            // Entries are applied in order. For example, a scene-5 entry with show
                            // true stores true, and a later scene-5 entry would overwrite it.
                            for (Feature feature : featureResult.getData()) {
                                switch (feature.getScene()) {
                                    case 0:
                                        //会员中心弹窗开关
                                        SPUtils.getInstance(context).setGuideVipShow(feature.isShow());
                                        break;
                                    case 5:
                                        //是否初始化AdSDK
                                        Log.e("feature_list", "是否初始化AdSDK " + feature.isShow());
                                        SPUtils.getInstance(context).setAdSDKInit(feature.isShow());
                                        break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("feature_list", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports the device with optional flags. isVpn is "1" when initVpn is true, and isTwoDot is
     * "1" when showOrClick is true. A false flag leaves the key out rather than sending "0". On
     * code 0 it marks the report as sent and requests adConfig again.
     */
    public void vpn(final Context context, boolean initVpn, boolean showOrClick) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/upDate/vpnAndTwoDot");
        Map<String, Object> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        if (initVpn) {
            map.put("isVpn", "1");
        }
        if (showOrClick) {
            map.put("isTwoDot", "1");
        }
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_vpn", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(context).setVpnHttpUp(true);
                        // adConfig runs only after the server has accepted this report, so its
                        // reply reflects the flags just sent.
                        adConfig(context);
                    }
                }
                // With initVpn false, both success and error post a SplashVpnEvent, even when the
                // code is nonzero. With initVpn true, no event is posted on any path.
                if (!initVpn)
                    EventBus.getDefault().post(new SplashVpnEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_vpn", ex.toString());
                if (!initVpn)
                    EventBus.getDefault().post(new SplashVpnEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the per-app configuration and stores the product id, the getGromoreAppId value,
     * several other third-party ids, the login app id and secret, the registration code and the
     * email in SPUtils. Later requests read the product id and that app id from here. It then
     * picks the shield list for this build's channel and stores it. A SplashAppInterfaceEvent is
     * posted after any HTTP success or error.
     */
    public void appInterface(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInteface");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        String param = GsonUtil.objectToString(map);
        Log.e("app_interface", param);
        params.setBodyContent(param);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_interface", result);
                AppInterfaceResult appInterfaceResult = GsonUtil.stringToObject(result, AppInterfaceResult.class);
                if (appInterfaceResult != null) {
                    if (appInterfaceResult.getCode() == 0) {
                        SPUtils.getInstance(context).setProductId(appInterfaceResult.getData().getProductId());
                        SPUtils.getInstance(context).setGromoreAppId(appInterfaceResult.getData().getAppId());
                        SPUtils.getInstance(context).setAdsparkId(appInterfaceResult.getData().getAdSparkId());
                        SPUtils.getInstance(context).setUmengAppId(appInterfaceResult.getData().getUmAppId());
                        SPUtils.getInstance(context).setVivoAppId(appInterfaceResult.getData().getVivoAppId());
                        SPUtils.getInstance(context).setWxAppId(appInterfaceResult.getData().getWxAppID());
                        SPUtils.getInstance(context).setWxAppSecret(appInterfaceResult.getData().getWxAppSecret());
                        SPUtils.getInstance(context).setRegisterCode(appInterfaceResult.getData().getRegisterCode());
                        SPUtils.getInstance(context).setEmail(appInterfaceResult.getData().getMailbox());
                        // The shield entity is optional; when it is absent, the list stored
                        // earlier stays as it was.
                        if (appInterfaceResult.getData().getAppShieldEntity() != null) {
                            List<String> strings = null;
                            // The channel name selects one of six lists, and an unknown channel
                            // leaves strings null, so nothing is stored. A switch on a String
                            // throws NullPointerException when the channel name is null.
                            switch (Utils.getInstance().getChannelName(context)) {
                                case "huawei":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getHuawei();
                                    break;
                                case "xiaomi":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getXiaomi();
                                    break;
                                case "oppo":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getOppo();
                                    break;
                                case "qq":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getQq();
                                    break;
                                case "vivo":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getVivo();
                                    break;
                                case "rongyao":
                                    strings = appInterfaceResult.getData().getAppShieldEntity().getRongyao();
                                    break;
                            }
                            // An empty list counts as a missing one, so the stored list is
                            // replaced only by a non-empty one. For example, a list of three
                            // package names is stored and logged with size 3.
                            if (strings != null && strings.size() > 0) {
                                Log.d("app_shield", "appInterface appShieldList size " + strings.size());
                                SPUtils.getInstance(context).setAppShield(strings);
                            } else {
                                Log.e("app_shield", "appInterface appShieldList is null");
                            }
                        }
                    }
                }
                // Posted whatever the code or parse result, so the splash flow moves on even with
                // no configuration stored.
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_interface", ex.toString());
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the system documents for this package and posts a SysPdfEvent. Success needs code 0
     * and a non-empty list, so a code-0 reply with an empty or null list counts as a failure
     * carrying the server's msg.
     */
    public void sysPdf(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getSysPdf");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("sys_pdf", result);
                SysPdfResult sysPdfResult = GsonUtil.stringToObject(result, SysPdfResult.class);
                if (sysPdfResult != null) {
                    if (sysPdfResult.getCode() == 0) {
                        if (sysPdfResult.getData() != null && sysPdfResult.getData().size() > 0) {
                            EventBus.getDefault().post(new SysPdfEvent(true, "成功", sysPdfResult.getData()));
                        } else {
                            EventBus.getDefault().post(new SysPdfEvent(false, sysPdfResult.getMsg(), null));
                        }
                    } else {
                        EventBus.getDefault().post(new SysPdfEvent(false, sysPdfResult.getMsg(), null));
                    }
                } else {
                    EventBus.getDefault().post(new SysPdfEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("sys_pdf", ex.toString());
                EventBus.getDefault().post(new SysPdfEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uploads the given package names along with the channel and OAID. The list is written as a
     * JSON array under packageNames. On code 0 it requests adConfig again; other codes and errors
     * are only logged, and no event is posted.
     */
    public void appShield(final Context context, List<String> strings) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveShieldUser");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("packageNames", strings);

        String s = GsonUtil.objectToString(map);
        params.setBodyContent(s);
        params.addHeader("Content-Type", "application/json");
        Log.d("app_shield", "入参 " + s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_shield", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        adConfig(context);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_shield", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests the list with type fixed at 3 and posts a BackgroundResultEvent. getMusicList calls
     * the same endpoint with a type the caller chooses. Failures post false with null and never
     * carry a message.
     */
    public void getBackgroundList(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/floatClock/getList");
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("backgroud_list", result);
                BackgroundResult backgroundResult = GsonUtil.stringToObject(result, BackgroundResult.class);
                if (backgroundResult != null) {
                    if (backgroundResult.getCode() == 0) {
                        EventBus.getDefault().post(new BackgroundResultEvent(true, backgroundResult.getData()));
                    } else {
                        EventBus.getDefault().post(new BackgroundResultEvent(false, null));
                    }
                } else {
                    EventBus.getDefault().post(new BackgroundResultEvent(false, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                EventBus.getDefault().post(new BackgroundResultEvent(false, null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same endpoint as getBackgroundList, but the caller supplies the type. The reply is always
     * parsed as MusicResult and posted as a MusicResultEvent, with false and null for any failure.
     */
    public void getMusicList(final Context context, int type) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/floatClock/getList");
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MusicResult musicResult = GsonUtil.stringToObject(result, MusicResult.class);
                if (musicResult != null) {
                    if (musicResult.getCode() == 0) {
                        EventBus.getDefault().post(new MusicResultEvent(true, musicResult.getData()));
                    } else {
                        EventBus.getDefault().post(new MusicResultEvent(false, null));
                    }
                } else {
                    EventBus.getDefault().post(new MusicResultEvent(false, null));
                }
                Log.d("music_list", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                EventBus.getDefault().post(new MusicResultEvent(false, null));
                Log.e("music_list", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches scene placements through GET query parameters and stores settings only for type-1
     * entries. Nothing is posted, and errors are only logged, so readers see new values only once
     * the reply has been handled.
     */
    public void sceneConfig(final Context context) {
        Log.d("scene_info", "获取场景位置配置信息 sceneConfig");
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/info");
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        Log.e("scene_info", "参数 deviceId "+DeviceUtils.getUniqueDeviceId() +" , fileId "+ SPUtils.getInstance(context).getOaid()+" , packageName " +context.getPackageName()+
                " , channel " +Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_info", "请求成功 " + result);
                SceneConfigResult sceneConfigResult = GsonUtil.stringToObject(result, SceneConfigResult.class);
                if (sceneConfigResult != null) {
                    if (sceneConfigResult.getCode() == 0) {
                        // Entries are applied in order, so a later entry with the same type and
                        // sceneType overwrites an earlier one's stored values.
                        for (SceneConfig sceneConfig : sceneConfigResult.getData()) {
                            switch (sceneConfig.getType()) {
                                case 1:
                                    //个人中心
                                    if (sceneConfig.getSceneType() == 1) {
                                        // sceneType 1 stores six values. For example, an entry
                                        // with frequency 2 and intervalTime 30 stores 2 as the
                                        // market-comment show count and 30 as the looper seconds.
                                        SPUtils.getInstance(context).setAdSceneConfigId(sceneConfig.getId());
                                        SPUtils.getInstance(context).setAdSceneStatus(sceneConfig.getStatus());
                                        SPUtils.getInstance(context).setMarketCommentBenefit(sceneConfig.getBenefit());
                                        SPUtils.getInstance(context).setMarketCommentShowCount(sceneConfig.getFrequency());
                                        SPUtils.getInstance(context).setAdSceneLooperSecond(sceneConfig.getIntervalTime());
                                        SPUtils.getInstance(context).setMarketCommentDisTime(sceneConfig.getRemainTime());
                                    }
                                    if (sceneConfig.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                        // sceneType 2 and sceneType 3 store only an id and a
                                        // status each, under separate keys; sceneType 4 is only
                                        // logged.
                                        SPUtils.getInstance(context).setAdSceneFloatId(sceneConfig.getId());
                                        SPUtils.getInstance(context).setAdSceneFloatStatus(sceneConfig.getStatus());
                                    }
                                    if (sceneConfig.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                        SPUtils.getInstance(context).setAdSceneFixedId(sceneConfig.getId());
                                        SPUtils.getInstance(context).setAdSceneFixedStatus(sceneConfig.getStatus());
                                    }
                                    if (sceneConfig.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                                // Type-2 and type-3 entries store nothing; each sceneType only
                                // produces a log line.
                                case 2:
                                    //主页
                                    if (sceneConfig.getSceneType() == 1) {
                                        Log.d("1弹窗", "1");
                                    }
                                    if (sceneConfig.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                    }
                                    if (sceneConfig.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                    }
                                    if (sceneConfig.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                                case 3:
                                    //退出
                                    if (sceneConfig.getSceneType() == 1) {
                                        Log.d("1弹窗", "");
                                    }
                                    if (sceneConfig.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                    }
                                    if (sceneConfig.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                    }
                                    if (sceneConfig.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_info", "请求失败 " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Records a scene event for this device, with position sent as sceneGuideId. The raw reply or
     * error goes to onHttpListener unparsed, and the context is used only to read the OAID.
     */
    public void sceneSave(Context context, String position, final OnHttpListener onHttpListener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/data");
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("sceneGuideId", position);
        String s = GsonUtil.objectToString(map);
        params.setBodyContent(s);
        params.addHeader("Content-Type", "application/json");
        Log.d("scene_save", "入参 " + s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_save", result);
                if (onHttpListener != null)
                    onHttpListener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_save", ex.toString());
                if (onHttpListener != null)
                    onHttpListener.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The package name is a path segment of the URL, not a parameter. On code 0 the returned data
     * is stored through setMarketCommentPraise; other outcomes are only logged.
     */
    public void scenePraise(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/praise/" + context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_praise", result);
                ScenePraiseResult scenePraiseResult = GsonUtil.stringToObject(result, ScenePraiseResult.class);
                if (scenePraiseResult != null) {
                    if (scenePraiseResult.getCode() == 0) {
                        SPUtils.getInstance(context).setMarketCommentPraise(scenePraiseResult.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_praise", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Queries through GET parameters carrying the device id, OAID, channel and package. On code 0
     * it stores the boolean from isData through setMarketCommented; other outcomes leave the
     * stored flag unchanged.
     */
    public void expireStatus(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/expire_status");
        Map<String, Object> map = new HashMap<>();
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        params.addParameter("packageName", context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ExpireStatusResult expireStatusResult = GsonUtil.stringToObject(result, ExpireStatusResult.class);
                if (expireStatusResult != null) {
                    if (expireStatusResult.getCode() == 0) {
                        SPUtils.getInstance(context).setMarketCommented(expireStatusResult.isData());
                    }
                }
                Log.d("expire_status", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("expire_status", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
