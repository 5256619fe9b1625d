/*
 * Stores app settings in one private SharedPreferences file behind a process-wide singleton, with
 * a typed setter and getter for each key: account data, ad slot ids and display flags, counters,
 * and rating-prompt timing. getInstance must be called first, because it fills the static
 * preferences and editor fields that every accessor reads. Each setter writes one key through the
 * single shared editor and commits it at once. Each getter reads one key with a fixed default that
 * holds until that key is first written. The shielded-app list is stored as a string produced by
 * GsonUtil, and getMarketCommentTime compares a stored start time and delay with the current
 * clock.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.List;

public class SPUtils {
    /**
     * One editor is created in init and reused by every setter. Because it is static and shared, a
     * put and commit on one thread also writes any puts another thread has made but not yet
     * committed.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Stays null until the first getInstance call. Every getter dereferences it, so calling an
     * accessor on an instance created any other way throws a NullPointerException.
     */
    private static SharedPreferences sp;
    /**
     * The instance holds no data of its own. All state lives in the two static fields above, so
     * every reference to this class sees the same values.
     */
    private static SPUtils utils;

    /**
     * 获取实例
     *
     * @return
     */
    public static SPUtils getInstance(Context context) {
        // Creates the instance only on the first call. Later calls return the same object.
        if (utils == null) {
            synchronized (SPUtils.class) {
                utils = new SPUtils();
            }
        }
        // Runs on every call, not only the first. Since init only fills fields that are still
        // null, the first context passed picks the preferences file and later contexts have no
        // effect.
        init(context);
        return utils;
    }

    /**
     * 初始化
     *
     * @param context
     */
    private static void init(Context context) {
        // The file is opened only once per process. After that, getSharedPreferences is not called
        // again even if a different context arrives.
        if (sp == null) {
            String packageName = context.getPackageName();
            // Keeps the text from the last dot onward, dot included. For a package name
            // com.example.notes the file name is ".notes". The package name must contain a dot:
            // with none, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String spName = packageName.substring(packageName.lastIndexOf("."));
            Log.d("base_log", "spName " + spName);
            // MODE_PRIVATE restricts the file to the calling app. The system caches the
            // SharedPreferences object for this name, so the loaded values are shared within the
            // process.
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        // Checked apart from sp, so the editor is made once, from whichever preferences object is
        // already stored.
        if (editor == null) {
            editor = sp.edit();
        }
    }

    /**
     * 设置邮箱
     *
     * @param email
     */
    public void setEmail(String email) {
        // Passing null to putString removes the key, so getEmail then returns its default of null
        // again.
        editor.putString("email", email);
        // commit writes to disk synchronously on the calling thread and returns whether the write
        // succeeded. Every setter here ignores that boolean, so a failed write is silent. Calling
        // setters on the main thread blocks it for the disk write.
        editor.commit();
    }

    /**
     * 获取邮箱
     *
     * @return
     */
    public String getEmail() {
        // Returns null until a value is committed. If this key were ever stored with a different
        // type, getString would throw ClassCastException, so each key must always keep one type.
        return sp.getString("email", null);
    }

    /**
     * 设置微信appid
     *
     * @param wechatAppId
     */
    public void setWechatAppId(String wechatAppId) {
        // "wechat_appid" is a different key from "wx_app_id", which setWxAppId writes. Writing one
        // never changes what the other getter returns.
        editor.putString("wechat_appid", wechatAppId);
        editor.commit();
    }

    /**
     * 获取微信appid
     *
     * @return
     */
    public String getWechatAppId() {
        return sp.getString("wechat_appid", null);
    }

    /**
     * 设置微信密钥
     *
     * @param secret
     */
    public void setWechatSecret(String secret) {
        editor.putString("wechat_secret", secret);
        editor.commit();
    }

    /**
     * 获取微信密钥
     *
     * @return
     */
    public String getWechatSecret() {
        return sp.getString("wechat_secret", null);
    }

    /**
     * 设置产品id
     *
     * @param productId
     */
    public void setProductId(String productId) {
        editor.putString("product_id", productId);
        editor.commit();
    }

    /**
     * 获取产品id
     *
     * @return
     */
    public String getProductId() {
        // Returns exactly what setProductId last committed, or null. No check or parsing is done
        // here.
        return sp.getString("product_id", null);
    }

    /**
     * 设置微信app id
     *
     * @param appId
     */
    public void setWxAppId(String appId) {
        // Independent of "wechat_appid". Callers reading through getWechatAppId will not see
        // values written here.
        editor.putString("wx_app_id", appId);
        editor.commit();
    }

    /**
     * 获取微信app id
     *
     * @return
     */
    public String getWxAppId() {
        return sp.getString("wx_app_id", null);
    }

    /**
     * 设置微信app secret
     *
     * @param secret
     */
    public void setWxAppSecret(String secret) {
        editor.putString("wx_app_secret", secret);
        editor.commit();
    }

    /**
     * 获取微信app secret
     *
     * @return
     */
    public String getWxAppSecret() {
        // Independent of "wechat_secret". Each of the two secret getters reads only its own key.
        return sp.getString("wx_app_secret", null);
    }

    /**
     * 设置Umeng id
     *
     * @param appId
     */
    public void setUmengAppId(String appId) {
        editor.putString("umeng_app_id", appId);
        editor.commit();
    }

    /**
     * 获取umeng id
     *
     * @return
     */
    public String getUmengAppId() {
        return sp.getString("umeng_app_id", null);
    }

    /**
     * 设置adspark id
     *
     * @param appId
     */
    public void setAdsparkId(String appId) {
        editor.putString("adspark_id", appId);
        editor.commit();
    }

    /**
     * 获取adspark id
     *
     * @return
     */
    public String getAdsparkId() {
        return sp.getString("adspark_id", null);
    }

    /**
     * 设置gromore id
     *
     * @param appId
     */
    public void setGromoreAppId(String appId) {
        editor.putString("gromore_app_id", appId);
        editor.commit();
    }

    /**
     * 获取gromore id
     *
     * @return
     */
    public String getGromoreAppId() {
        return sp.getString("gromore_app_id", null);
    }

    /**
     * 设置vivo id
     *
     * @param appId
     */
    public void setVivoAppId(String appId) {
        editor.putString("vivo_app_id", appId);
        editor.commit();
    }

    /**
     * 获取vivo id
     *
     * @return
     */
    public String getVivoAppId() {
        return sp.getString("vivo_app_id", null);
    }

    /**
     * 设置注册码
     *
     * @param code
     */
    public void setRegisterCode(String code) {
        // Stored as given. Null removes the key, like every putString call in this class.
        editor.putString("register_code", code);
        editor.commit();
    }

    /**
     * 获取注册码
     *
     * @return
     */
    public String getRegisterCode() {
        return sp.getString("register_code", null);
    }

    /**
     * 设置用户协议
     *
     * @param agree
     */
    public void setUserAgree(boolean agree) {
        // Booleans cannot be null, so this key, once written, always holds true or false and the
        // getter's default stops applying.
        editor.putBoolean("user_agree", agree);
        editor.commit();
    }

    /**
     * 获取用户协议
     *
     * @return
     */
    public boolean getUserAgree() {
        // The default is false, so a fresh install reads as not agreed until setUserAgree(true)
        // has been committed.
        return sp.getBoolean("user_agree", false);
    }

    /**
     * 设置登录
     *
     * @param success
     */
    public void setLoginSuccess(boolean success) {
        editor.putBoolean("login_success", success);
        editor.commit();
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    public boolean getLoginSuccess() {
        // Reads only the stored flag. It does not check that a user id or token is also present.
        return sp.getBoolean("login_success", false);
    }

    /**
     * 设置用户id
     *
     * @param id
     */
    public void setUserId(String id) {
        // The id is stored as a string, so no numeric conversion happens here or in getUserId.
        editor.putString("user_id", id);
        editor.commit();
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUserId() {
        return sp.getString("user_id", null);
    }

    /**
     * 设置用户昵称
     *
     * @param name
     */
    public void setUserName(String name) {
        editor.putString("user_name", name);
        editor.commit();
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public String getUserName() {
        return sp.getString("user_name", null);
    }

    /**
     * 设置头像
     *
     * @param avatar
     */
    public void setUserAvatar(String avatar) {
        editor.putString("user_avatar", avatar);
        editor.commit();
    }

    /**
     * 获取头像
     *
     * @return
     */
    public String getUserAvatar() {
        return sp.getString("user_avatar", null);
    }

    /**
     * 设置个人简介
     *
     * @param remark
     */
    public void setUserRemark(String remark) {
        editor.putString("user_remark", remark);
        editor.commit();
    }

    /**
     * 获取个人简介
     *
     * @return
     */
    public String getUserRemark() {
        return sp.getString("user_remark", null);
    }

    /**
     * 设置用户token
     *
     * @param token
     */
    public void setUserToken(String token) {
        // The access token and the refresh token below use separate keys. Updating one leaves the
        // other as it was, so callers replacing both must call both setters.
        editor.putString("user_token", token);
        editor.commit();
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getUserToken() {
        // Returns null when no token has been stored or after setUserToken(null) removed it.
        return sp.getString("user_token", null);
    }

    /**
     * 设置用户刷新token
     *
     * @param token
     */
    public void setUserRefreshToken(String token) {
        editor.putString("user_refresh_token", token);
        editor.commit();
    }

    /**
     * 获取刷新token
     *
     * @return
     */
    public String getUserRefreshToken() {
        // Returns the refresh token independently of getUserToken. Either can be null while the
        // other is set.
        return sp.getString("user_refresh_token", null);
    }

    /**
     * 设置引导页展示
     *
     * @param isShow
     */
    public void setGuideIsShow(boolean isShow) {
        editor.putBoolean("guide_is_show", isShow);
        editor.commit();
    }

    /**
     * 获取引导页展示
     *
     * @return
     */
    public boolean getGuideIsShow() {
        // The default is false, so on first launch the guide counts as not yet shown.
        return sp.getBoolean("guide_is_show", false);
    }

    /**
     * 设置日历展示农历
     *
     * @param isShow
     */
    public void setCalendarShowLunar(boolean isShow) {
        editor.putBoolean("calendar_show_lunar", isShow);
        editor.commit();
    }

    /**
     * 获取日历展示农历
     *
     * @return
     */
    public boolean getCalendarShowLunar() {
        // The default is false, so the lunar display is off until explicitly enabled.
        return sp.getBoolean("calendar_show_lunar", false);
    }

    /**
     * 设置OAID
     *
     * @param oaid
     */
    public void setOaid(String oaid) {
        editor.putString("oaid", oaid);
        editor.commit();
    }

    /**
     * 获取OAID
     *
     * @return
     */
    public String getOaid() {
        return sp.getString("oaid", null);
    }

    /**
     * 设置开屏广告id
     *
     * @param adId
     */
    public void setSplashAdId(String adId) {
        editor.putString("splash_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取开屏广告id
     *
     * @return
     */
    public String getSplashAdId() {
        return sp.getString("splash_ad_id", null);
    }

    /**
     * 设置启动页后台接口广告
     *
     * @param adInfo
     */
    public void setBackgroudAd(String adInfo) {
        // Whatever string the caller passes is stored unchanged, and getBackgroundAd hands the
        // same string back. Any structure inside it is parsed elsewhere.
        editor.putString("background_ad", adInfo);
        editor.commit();
    }

    /**
     * 获取启动页后台接口广告
     *
     * @return
     */
    public String getBackgroundAd() {
        // Reads the key written by setBackgroudAd. The two method names differ, but the key
        // "background_ad" is the same.
        return sp.getString("background_ad", null);
    }

    /**
     * 设置首页闪屏广告id
     * @param adId
     */
    public void setHomeFlashAdId(String adId){
        editor.putString("home_flash_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取首页闪屏广告id
     *
     * @return
     */
    public String getHomeFlashAdId() {
        return sp.getString("home_flash_ad_id", null);
    }

    /**
     * 开屏广告是否展示
     *
     * @param isShow
     */
    public void setSplashAdShow(boolean isShow) {
        editor.putBoolean("splash_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取开屏广告显示
     *
     * @return
     */
    public boolean getSplashAdShow() {
        // The default is false, so the splash ad is off until a setter turns it on.
        return sp.getBoolean("splash_ad_show", false);
    }

    /**
     * 备用开屏广告是否展示
     *
     * @param isShow
     */
    public void setSplashSecondAdShow(boolean isShow) {
        editor.putBoolean("splash_second_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取备用开屏广告显示
     *
     * @return
     */
    public boolean getSplashSecondAdShow() {
        // The backup splash ad flag and id use their own keys, separate from the primary splash
        // keys.
        return sp.getBoolean("splash_second_ad_show", false);
    }

    /**
     * 备用开屏广告id
     *
     * @param adId
     */
    public void setSplashSecondAdId(String adId) {
        editor.putString("splash_second_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取备用开屏广告id
     *
     * @return
     */
    public String getSplashSecondAdId() {
        return sp.getString("splash_second_ad_id", null);
    }

    /**
     * 背景广告是否显示
     *
     * @param isShow
     */
    public void setBackgroundAdShow(boolean isShow) {
        editor.putBoolean("background_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取背景广告显示
     *
     * @return
     */
    public boolean getBackgroundAdShow() {
        return sp.getBoolean("background_ad_show", false);
    }

    /**
     * 首页闪屏广告是否显示
     *
     * @param isShow
     */
    public void setHomeFlashAdShow(boolean isShow) {
        editor.putBoolean("home_flash_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取首页闪屏广告显示
     *
     * @return
     */
    public boolean getHomeFlashAdShow() {
        return sp.getBoolean("home_flash_ad_show", false);
    }

    /**
     * 设置背景广告展示时间
     *
     * @param time
     */
    public void setBackgroundAdTime(int time) {
        // The int is stored as given. No unit or range is enforced here, so negative or zero
        // values are kept as they are.
        editor.putInt("background_ad_time", time);
        editor.commit();
    }

    /**
     * 获取背景广告展示时间
     *
     * @return
     */
    public int getBackgroundAdTime() {
        // Returns 0 until set, so callers treating this as a duration get zero on a fresh install.
        return sp.getInt("background_ad_time", 0);
    }

    /**
     * 设置退出APP广告显示
     *
     * @param isShow
     */
    public void setExitAppAdShow(boolean isShow) {
        editor.putBoolean("exit_app_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取是否退出APP广告显示
     *
     * @return
     */
    public boolean getExitAppAdShow() {
        return sp.getBoolean("exit_app_ad_show", false);
    }

    /**
     * 设置退出APP广告id
     *
     * @param adId
     */
    public void setExitAppAdId(String adId) {
        editor.putString("exit_app_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取退出APP广告id
     *
     * @return
     */
    public String getExitAppAdId() {
        // Returns null until an exit ad id has been committed.
        return sp.getString("exit_app_ad_id", null);
    }

    /**
     * 设置APP轮播广告是否显示
     *
     * @param isShow
     */
    public void setAppLooperAdShow(boolean isShow) {
        editor.putBoolean("app_looper_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取APP轮播广告是否显示
     *
     * @return
     */
    public boolean getAppLooperAdShow() {
        // This key, "app_looper_ad_show", is distinct from "show_app_looper_ad", which
        // getShowAppLooperAd reads with a default of true. The two flags are stored and read
        // separately.
        return sp.getBoolean("app_looper_ad_show", false);
    }

    /**
     * 设置APP轮播广告id
     *
     * @param adId
     */
    public void setAppLooperAdId(String adId) {
        editor.putString("app_looper_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取APP轮播广告id
     *
     * @return
     */
    public String getAppLooperAdId() {
        return sp.getString("app_looper_ad_id", null);
    }

    /**
     * 设置APP轮播广告时间
     *
     * @param time
     */
    public void setAppLooperAdTime(int time) {
        editor.putInt("app_looper_ad_time", time);
        editor.commit();
    }

    /**
     * 获取APP轮播广告时间
     *
     * @return
     */
    public int getAppLooperAdTime() {
        // Defaults to 0, with no unit enforced.
        return sp.getInt("app_looper_ad_time", 0);
    }

    /**
     * 设置付款页后台
     *
     * @param isBackground
     */
    public void setPayBackground(boolean isBackground) {
        editor.putBoolean("pay_background", isBackground);
        editor.commit();
    }

    /**
     * 获取付款页后台
     *
     * @return
     */
    public boolean getPayBackground() {
        // The default is false. Only setPayBackground changes it.
        return sp.getBoolean("pay_background", false);
    }

    /**
     * 设置开屏页结束
     *
     * @param finish
     */
    public void setSplashFinish(boolean finish) {
        editor.putBoolean("splash_page_finish", finish);
        editor.commit();
    }

    /**
     * 获取开屏页是否结束
     *
     * @return
     */
    public boolean getSplashFinish() {
        // The default is false until setSplashFinish commits a value.
        return sp.getBoolean("splash_page_finish", false);
    }

    /**
     * 设置权限跳转到启动页
     *
     * @param toBack
     */
    public void setPermissionToBack(boolean toBack) {
        editor.putBoolean("permission_to_back", toBack);
        editor.commit();
    }

    /**
     * 获取是否跳转到启动页
     *
     * @return
     */
    public boolean getPermissionToBack() {
        // The default is false, so nothing is redirected until the flag is set.
        return sp.getBoolean("permission_to_back", false);
    }

    /**
     * 设置是否vip
     *
     * @param isVip
     */
    public void setVip(boolean isVip) {
        editor.putBoolean("user_is_vip", isVip);
        editor.commit();
    }

    /**
     * 获取是否vip
     *
     * @return
     */
    public boolean getVip() {
        // Reads only the stored flag. It is not compared with getVipEndTime, so an expiry date in
        // the past still leaves this true until setVip(false) is called.
        return sp.getBoolean("user_is_vip", false);
    }

    /**
     * 设置vip期限
     *
     * @param endTime
     */
    public void setVipEndTime(String endTime) {
        // The end time is stored as an opaque string. Nothing here parses or validates its format.
        editor.putString("vip_end_time", endTime);
        editor.commit();
    }

    /**
     * 获取vip期限
     *
     * @return
     */
    public String getVipEndTime() {
        return sp.getString("vip_end_time", null);
    }

    /**
     * 设置背景页闪屏广告id
     *
     * @param adId
     */
    public void setBackgroundFlashAdId(String adId) {
        editor.putString("background_flash_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取背景页闪屏广告id
     *
     * @return
     */
    public String getBackgroundFlashAdId() {
        return sp.getString("background_flash_ad_id", null);
    }

    /**
     * 设置背景页闪屏广告显示
     *
     * @param isShow
     */
    public void setBackgroundFlashAdShow(boolean isShow) {
        editor.putBoolean("background_flash_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取背景页闪屏广告显示
     *
     * @return
     */
    public boolean getBackgroundFlashShow() {
        // Reads "background_flash_ad_show", the key written by setBackgroundFlashAdShow, although
        // the getter's name omits "Ad".
        return sp.getBoolean("background_flash_ad_show", false);
    }

    /**
     * 设置备案号
     *
     * @param beianHao
     */
    public void setBeiAnHao(String beianHao) {
        editor.putString("bei_an_hao", beianHao);
        editor.commit();
    }

    /**
     * 获取备案号
     *
     * @return
     */
    public String getBeiAnHao() {
        // Returns null until a value is stored.
        return sp.getString("bei_an_hao", null);
    }

    /**
     * 设置Vip引导页展示
     *
     * @param isShow
     */
    public void setGuideVipShow(boolean isShow) {
        editor.putBoolean("guide_vip_is_show", isShow);
        editor.commit();
    }

    /**
     * 获取Vip引导页展示
     *
     * @return
     */
    public boolean getGuideVipShow() {
        // "guide_vip_is_show" is separate from "guide_is_show". Showing one guide does not mark
        // the other as shown.
        return sp.getBoolean("guide_vip_is_show", false);
    }

    /**
     * 设置推荐位开关
     *
     * @param switchShow
     */
    public void setRecommendSwitch(boolean switchShow) {
        editor.putBoolean("recommend_switch", switchShow);
        editor.commit();
    }

    /**
     * 获取推荐位开关
     *
     * @return
     */
    public boolean getRecommendSwitch() {
        // The default is false, so the recommendation slot is off until enabled.
        return sp.getBoolean("recommend_switch", false);
    }

    /**
     * 设置双点是否走http
     *
     * @param toHttp
     */
    public void setShuangDianHttp(boolean toHttp) {
        editor.putBoolean("shuang_dian_http", toHttp);
        editor.commit();
    }

    /**
     * 获取双点是否走http
     *
     * @return
     */
    public boolean getShuangDianHttp() {
        // The "_up" variants below use their own keys. Nothing in this class copies a current
        // value into its "_up" partner, so callers must write both keys when they want to keep the
        // previous value.
        return sp.getBoolean("shuang_dian_http", false);
    }

    /**
     * 设置http的判断结果
     *
     * @param isHttp
     */
    public void setVpnHttp(boolean isHttp) {
        editor.putBoolean("vpn_http", isHttp);
        editor.commit();
    }

    /**
     * 获取http的判断结果
     *
     * @return
     */
    public boolean getVpnHttp() {
        // The default is false until setVpnHttp commits a value.
        return sp.getBoolean("vpn_http", false);
    }

    /**
     * 设置双点是否走http无变化上次的值
     *
     * @param toHttp
     */
    public void setShuangDianHttpUp(boolean toHttp) {
        editor.putBoolean("shuang_dian_http_up", toHttp);
        editor.commit();
    }

    /**
     * 获取双点是否走http无变化上次的值
     *
     * @return
     */
    public boolean getShuangDianHttpUp() {
        // Read independently of "shuang_dian_http". The two can differ at any time.
        return sp.getBoolean("shuang_dian_http_up", false);
    }

    /**
     * 设置http的判断结果无变化上次的值
     *
     * @param isHttp
     */
    public void setVpnHttpUp(boolean isHttp) {
        editor.putBoolean("vpn_http_up", isHttp);
        editor.commit();
    }

    /**
     * 获取http的判断结果无变化上次的值
     *
     * @return
     */
    public boolean getVpnHttpUp() {
        // Read independently of "vpn_http", with the same false default.
        return sp.getBoolean("vpn_http_up", false);
    }

    /**
     * 设置是否展示APP轮播广告
     *
     * @param isShow
     */
    public void setShowAppLooperAd(boolean isShow){
        editor.putBoolean("show_app_looper_ad", isShow);
        editor.commit();
    }

    /**
     * 获取是否展示APP轮播广告
     *
     * @return
     */
    public boolean getShowAppLooperAd() {
        // Unlike most flags here, this one defaults to true, so the looper ad counts as allowed
        // until false is committed.
        return sp.getBoolean("show_app_looper_ad", true);
    }

    /**
     * 设置APP轮播广告关闭
     *
     * @param isClose
     */
    public void setAppLooperAdClose(boolean isClose){
        editor.putBoolean("app_looper_ad_close", isClose);
        editor.commit();
    }

    /**
     * 获取APP轮播广告关闭
     *
     * @return
     */
    public boolean getAppLooperAdClose() {
        // The default is false, so the ad counts as not closed on a fresh install.
        return sp.getBoolean("app_looper_ad_close", false);
    }

    /**
     * 设置adspark Bd did
     *
     * @param did
     */
    public void setAdSparkBdDid(String did) {
        editor.putString("adspark_bd_did", did);
        editor.commit();
    }

    /**
     * 获取adspark Bd did
     *
     * @return
     */
    public String getAdSparkBdDid() {
        // Returns null until a value is stored.
        return sp.getString("adspark_bd_did", null);
    }

    /**
     * 设置是否打印日志
     *
     * @param isShow
     */
    public void setLogShow(boolean isShow) {
        editor.putBoolean("show_log", isShow);
        editor.commit();
    }

    /**
     * 获取是否打印日志
     *
     * @return
     */
    public boolean getLogShow() {
        // Defaults to true, so logging is on until setLogShow(false) is committed.
        return sp.getBoolean("show_log", true);
    }

    /**
     * 设置意见反馈图片权限
     *
     * @param permission
     */
    public void setFeedbackImagePermission(boolean permission) {
        editor.putBoolean("feedback_image_permission", permission);
        editor.commit();
    }

    /**
     * 获取意见反馈图片权限
     *
     * @return
     */
    public boolean getFeedbackImagePermission() {
        // The default is false, so the permission counts as not granted until set.
        return sp.getBoolean("feedback_image_permission", false);
    }

    /**
     * 设置广告SDK初始化
     *
     * @param adSDKInit
     */
    public void setAdSDKInit(boolean adSDKInit) {
        editor.putBoolean("ad_sdk_init", adSDKInit);
        editor.commit();
    }

    /**
     * 获取广告SDK初始化
     *
     * @return
     */
    public boolean getAdSDKInit() {
        // Defaults to true, so the SDK initialisation flag reads as set before anything has been
        // written.
        return sp.getBoolean("ad_sdk_init", true);
    }

    /**
     * 设置应用遮蔽列表
     *
     * @param appList
     */
    public void setAppShield(List<String> appList) {
        // The list is turned into a single string by GsonUtil and stored under one key. A later
        // call replaces the whole list instead of merging with it.
        editor.putString("app_shield", GsonUtil.objectToString(appList));
        editor.commit();
    }

    /**
     * 获取应用遮蔽列表
     *
     * @return
     */
    public List<String> getAppShield() {
        String appInfo = sp.getString("app_shield", null);
        // An absent key (null) and an empty stored string are both treated as no list.
        // TextUtils.isEmpty returns true for either, so parsing is skipped.
        if (!TextUtils.isEmpty(appInfo)) {
            // Turns the stored string back into a list of strings through GsonUtil, the reverse of
            // setAppShield.
            return GsonUtil.stringToListObject(appInfo, String.class);
        }
        // Callers get null rather than an empty list when nothing is stored, so they must
        // null-check before iterating.
        return null;
    }

    /**
     * 设置解锁广告显示标记
     *
     * @param isShow
     */
    public void setUnLockAdShow(boolean isShow) {
        editor.putBoolean("unlock_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取解锁广告显示标记
     *
     * @return
     */
    public boolean getUnLockAdShow() {
        // The default is false until setUnLockAdShow commits a value.
        return sp.getBoolean("unlock_ad_show", false);
    }

    /**
     * 设置解锁广告id
     *
     * @param adId
     */
    public void setUnLockAdId(String adId) {
        editor.putString("unlock_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取解锁广告id
     *
     * @return
     */
    public String getUnLockAdId() {
        // Returns null until an unlock ad id is stored.
        return sp.getString("unlock_ad_id", null);
    }

    /**
     * 设置个人中心广告展示标记
     *
     * @param isShow
     */
    public void setPersonalAdShow(boolean isShow) {
        editor.putBoolean("personal_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取个人中心广告展示标记
     *
     * @return
     */
    public boolean getPersonalAdShow() {
        // The default is false, so the personal-page ad stays hidden until enabled.
        return sp.getBoolean("personal_ad_show", false);
    }

    /**
     * 设置个人中心广告id
     * @param adId
     */
    public void setPersonalAdId(String adId) {
        // This key is read back by getPersonalAdId, which appears further down the class.
        editor.putString("personal_ad_id", adId);
        editor.commit();
    }

    /**
     * 设置首页页面切换广告标记
     * @param isShow
     */
    public void setTabChangeAdShow(boolean isShow) {
        editor.putBoolean("tab_change_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取首页页面切换广告标记
     *
     * @return
     */
    public boolean getTabChangeAdShow() {
        // The default is false until setTabChangeAdShow commits a value.
        return sp.getBoolean("tab_change_ad_show", false);
    }

    /**
     * 设置首页页面切换广告id
     * @param adId
     */
    public void setTabChangeAdId(String adId) {
        editor.putString("tab_change_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取首页页面切换广告id
     * @return
     */
    public String getTabChangeAdId(){
        // Returns null until a tab-change ad id is stored.
        return sp.getString("tab_change_ad_id", null);
    }

    /**
     * 设置首页页面切换广告展示次数
     *
     * @param count
     */
    public void setTabChangeAdCount(int count) {
        // Stores the count exactly as passed. There is no increment method, so callers read
        // getTabChangeAdCount, add to it and write it back. Two such sequences running at once can
        // lose an update.
        editor.putInt("tab_change_ad_count", count);
        editor.commit();
    }

    /**
     * 获取首页页面切换广告展示次数
     *
     * @return
     */
    public int getTabChangeAdCount() {
        // Defaults to 0, the starting value for a count that callers build up themselves.
        return sp.getInt("tab_change_ad_count", 0);
    }

    /**
     * 获取个人中心广告id
     * @return
     */
    public String getPersonalAdId() {
        // Reads "personal_ad_id", the key written by setPersonalAdId.
        return sp.getString("personal_ad_id", null);
    }

    /**
     * 设置定时或倒计时页面点击广告标记
     * @param isShow
     */
    public void setTimerOrCountDownClickAdShow(boolean isShow) {
        editor.putBoolean("timer_or_countdown_click_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取定时或倒计时页面点击广告标记
     * @return
     */
    public boolean getTimerOrCountDownClickAdShow() {
        // The default is false until set.
        return sp.getBoolean("timer_or_countdown_click_ad_show", false);
    }

    /**
     * 设置定时或倒计时页面点击广告id
     * @param adId
     */
    public void setTimerOrCountDownClickAdId(String adId) {
        editor.putString("timer_or_countdown_click_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取定时或倒计时页面点击广告id
     * @return
     */
    public String getTimerOrCountDownClickAdId() {
        // Returns null until set.
        return sp.getString("timer_or_countdown_click_ad_id", null);
    }

    /**
     * 设置切换倒计时倒计时广告标记
     * @param isShow
     */
    public void setChangeCountDownModelAdShow(boolean isShow) {
        editor.putBoolean("change_countdown_model_ad_show", isShow);
        editor.commit();
    }

    /**
     * 获取切换倒计时倒计时广告标记
     * @return
     */
    public boolean getChangeCountDownModelAdShow() {
        // The default is false until setChangeCountDownModelAdShow commits a value.
        return sp.getBoolean("change_countdown_model_ad_show", false);
    }

    /**
     * 设置切换倒计时倒计时广告id
     * @param adId
     */
    public void setChangeCountDownModelAdId(String adId) {
        editor.putString("change_countdown_model_ad_id", adId);
        editor.commit();
    }

    /**
     * 获取切换倒计时倒计时广告id
     * @return
     */
    public String getChangeCountDownModelAdId() {
        // Returns null until an id is stored.
        return sp.getString("change_countdown_model_ad_id", null);
    }

    /**
     * 设置切换倒计时广告展示次数
     *
     * @param count
     */
    public void setChangeCountDownModelAdCount(int count) {
        // Like the tab-change counter, this value is only replaced. Callers do the read-add-write
        // themselves.
        editor.putInt("change_countdown_model_ad_count", count);
        editor.commit();
    }

    /**
     * 获取切换倒计时倒计时广告展示次数
     *
     * @return
     */
    public int getChangeCountDownModelAdCount() {
        // Defaults to 0.
        return sp.getInt("change_countdown_model_ad_count", 0);
    }

    /**
     * 广告场景配置
     * @param configId
     */
    public void setAdSceneConfigId(String configId) {
        // "ad_scene_config_id" is one of three scene id keys, alongside "ad_scene_float_id" and
        // "ad_scene_fixed_id". Each is read only by its own getter.
        editor.putString("ad_scene_config_id", configId);
        editor.commit();
    }

    /**
     * 广告场景配置
     * @return
     */
    public String getAdSceneConfigId() {
        // Returns null until stored.
        return sp.getString("ad_scene_config_id", null);
    }

    /**
     * 设置广告场景status
     * @param status
     */
    public void setAdSceneStatus(int status) {
        editor.putInt("ad_scene_status", status);
        editor.commit();
    }

    /**
     * 获取广告场景status
     * @return
     */
    public int getAdSceneStatus() {
        // Defaults to 0. No status values are interpreted in this class.
        return sp.getInt("ad_scene_status", 0);
    }

    /**
     * 获取广告场景策略链秒
     * @return
     */
    public int getAdSceneLooperSecond() {
        // Unlike the other ints here, this one defaults to 90, so callers get 90 until a value is
        // committed.
        return sp.getInt("ad_scene_looper_second", 90);
    }

    /**
     * 设置广告场景策略链秒
     * @param second
     */
    public void setAdSceneLooperSecond(int second) {
        // Any int is stored as given. Writing 0 or a negative number replaces the default of 90
        // with that value.
        editor.putInt("ad_scene_looper_second", second);
        editor.commit();
    }

    /**
     * 设置是否点赞标记
     * @param isCommented
     */
    public void setMarketCommented(boolean isCommented) {
        editor.putBoolean("market_commented", isCommented);
        editor.commit();
    }

    /**
     * 获取是否点赞标记
     * @return
     */
    public boolean getMarketCommented() {
        // The default is false until setMarketCommented commits a value.
        return sp.getBoolean("market_commented", false);
    }

    /**
     * 设置点赞页面开始时间
     * @param time
     */
    public void setMarketCommentTimeStart(long time) {
        // getMarketCommentTime subtracts this from new Date().getTime(), so the value must be
        // epoch milliseconds. Any other unit makes the elapsed time meaningless.
        editor.putLong("market_comment_time_start", time);
        editor.commit();
    }

    /**
     * 获取点赞页面开始时间
     * @return
     */
    private long getMarketCommentTimeStart() {
        // Private, so outside code reaches the start time only through the check in
        // getMarketCommentTime. It returns 0 until setMarketCommentTimeStart has run.
        return sp.getLong("market_comment_time_start", 0L);
    }

    /**
     * 获取停留时间是否达到显示点赞时间
     * @return
     */
    public boolean getMarketCommentTime() {
        // Current wall-clock time in epoch milliseconds, the same unit the stored start time must
        // use.
        long curTime = new Date().getTime();
        // Elapsed milliseconds since the stored start. If the start was never set, it is reduced
        // by 0, giving the full epoch time, but the start > 0 test below still yields false.
        long dis_time = curTime - getMarketCommentTimeStart();
        Log.d("market_comment_time", "dis_time " + dis_time);
        // Example: start 1,000,000 ms, the delay at its default of 15, now 1,020,000 ms. The
        // elapsed time is 20,000 and the threshold is 15 × 1000L = 15,000, so the result is true.
        // The 1000L literal makes the multiplication long, so large delays do not overflow int.
        // The start is read again here, so a write between the two reads can change the result.
        return getMarketCommentTimeStart() > 0 && dis_time >= getMarketCommentDisTime() * 1000L;
    }

    /**
     * 停留多久才显示
     * @param disTime
     */
    public void setMarketCommentDisTime(int disTime) {
        editor.putInt("market_comment_dis_time", disTime);
        editor.commit();
    }

    /**
     * 停留多久才显示
     * @return
     */
    public int getMarketCommentDisTime() {
        // The default is 15. Because getMarketCommentTime multiplies it by 1000 before comparing
        // with milliseconds, the value is in seconds.
        return sp.getInt("market_comment_dis_time", 15);
    }

    /**
     * 好评文案
     * @param praise
     */
    public void setMarketCommentPraise(String praise) {
        editor.putString("market_comment_praise", praise);
        editor.commit();
    }

    /**
     * 好评文案
     * @return
     */
    public String getMarketCommentPraise() {
        // Returns null until praise text is stored.
        return sp.getString("market_comment_praise", null);
    }

    /**
     * 点赞奖励
     * @param benefit
     */
    public void setMarketCommentBenefit(int benefit) {
        editor.putInt("market_comment_benefit", benefit);
        editor.commit();
    }

    /**
     * 点赞奖励
     * @return
     */
    public int getMarketCommentBenefit() {
        // Defaults to 0. Nothing here interprets the value.
        return sp.getInt("market_comment_benefit", 0);
    }

    /**
     * 设置点赞展示次数
     * @param showCount
     */
    public void setMarketCommentShowCount(int showCount) {
        // The value is stored as given. Its default when never written, 5, comes from
        // getMarketCommentShowCount, not from this setter.
        editor.putInt("market_comment_show_count", showCount);
        editor.commit();
    }

    /**
     * 点赞是否在展示中
     * @param isShowing
     */
    public void setMarketCommentShowing(boolean isShowing) {
        editor.putBoolean("market_comment_showing", isShowing);
        editor.commit();
    }

    /**
     * 点赞是否在展示中
     * @return
     */
    public boolean getMarketCommentShowing() {
        // The default is false until setMarketCommentShowing commits a value.
        return sp.getBoolean("market_comment_showing", false);
    }


    /**
     * 获取点赞展示次数
     * @return
     */
    public int getMarketCommentShowCount() {
        // Defaults to 5 rather than 0, so callers see 5 before any count is stored.
        return sp.getInt("market_comment_show_count", 5);
    }


    /**
     * 广告场景配置
     * @param configId
     */
    public void setAdSceneFloatId(String configId) {
        // Uses "ad_scene_float_id", separate from "ad_scene_config_id", even though the method
        // comment is the same.
        editor.putString("ad_scene_float_id", configId);
        editor.commit();
    }

    /**
     * 广告场景配置
     * @return
     */
    public String getAdSceneFloatId() {
        // Returns null until a float scene id is stored.
        return sp.getString("ad_scene_float_id", null);
    }

    /**
     * 设置广告场景status
     * @param status
     */
    public void setAdSceneFloatStatus(int status) {
        editor.putInt("ad_scene_float_status", status);
        editor.commit();
    }

    /**
     * 获取广告场景status
     * @return
     */
    public int getAdSceneFloatStatus() {
        // Defaults to 0, independent of the other two scene status keys.
        return sp.getInt("ad_scene_float_status", 0);
    }

    /**
     * 广告场景配置
     * @param configId
     */
    public void setAdSceneFixedId(String configId) {
        editor.putString("ad_scene_fixed_id", configId);
        editor.commit();
    }

    /**
     * 广告场景配置
     * @return
     */
    public String getAdSceneFixedId() {
        // Returns null until a fixed scene id is stored.
        return sp.getString("ad_scene_fixed_id", null);
    }

    /**
     * 设置广告场景status
     * @param status
     */
    public void setAdSceneFixedStatus(int status) {
        editor.putInt("ad_scene_fixed_status", status);
        editor.commit();
    }

    /**
     * 获取广告场景status
     * @return
     */
    public int getAdSceneFixedStatus() {
        // Defaults to 0 and is read independently of the config and float statuses.
        return sp.getInt("ad_scene_fixed_status", 0);
    }

    /**
     * 点赞是否正在浮动
     * @param isFloatJumping
     */
    public void setMarketCommentFloatJumping(boolean isFloatJumping) {
        editor.putBoolean("market_comment_float_jumping", isFloatJumping);
        editor.commit();
    }

    /**
     * 点赞是否正在浮动
     * @return
     */
    public boolean getMarketCommentFloatJumping() {
        // The default is false until setMarketCommentFloatJumping commits a value.
        return sp.getBoolean("market_comment_float_jumping", false);
    }
}
