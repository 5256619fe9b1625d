/*
 * Asks the user to rate the app in their phone's app store, both by timing in-app prompts and by
 * opening a store page. marketCommentLooperTask checks stored flags in SPUtils and may start a
 * one-second java.util.Timer. That timer counts seconds and posts MarketCommentEvent on the
 * default EventBus at the stored interval, up to the stored number of prompts. The task stops
 * itself once the user has commented, ads are shielded or the limit is reached. marketComment
 * picks a store from Build.BRAND, launches its comment or detail page and stores the launch time.
 * The timer, task, second and show counter live on the singleton, while the flags and limits are
 * read from SPUtils on every tick.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.event.MarketCommentEvent;
import com.leon.base.shield.ShieldUtils;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MarketCommentUtils {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static MarketCommentUtils utils = null;
    private final String PKG_MK_HEYTAP = "com.heytap.market";
    private final String PKG_MK_OPPO = "com.oppo.market";
    private final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";
    /**
     * Minimum store version code at which the oaps comment deep link is used; getVersionCode
     * returns -1 for a missing store, which never passes.
     */
    private final int SUPPORT_MK_VERSION = 84000;

    private Timer timer;
    private TimerTask task;
    private int market_comment_show_count;
    /**
     * When the app's version equals this string, each brand path opens a web page instead of a
     * store intent.
     */
    private static final String FIRST_VERSION = "0.0.1";

    /**
     * Creates the singleton on the first call and returns the same object afterwards.
     */
    public static MarketCommentUtils getInstance() {
        if (utils == null) {
            synchronized (MarketCommentUtils.class) {
                utils = new MarketCommentUtils();
            }
        }
        return utils;
    }

    /**
     * Resets the stored start time to 0 first, then starts the timer only if the user has not
     * commented and the ad scene status is 1.
     */
    public void marketCommentLooperTask(Context context) {
        SPUtils.getInstance(context).setMarketCommentTimeStart(0L);
        if (!SPUtils.getInstance(context).getMarketCommented()
                && SPUtils.getInstance(context).getAdSceneStatus() == 1) {
            startTask(context);
        }
    }

    /**
     * 开始后台每秒计时，按间隔发送评论提示事件
     */
    private synchronized void startTask(Context context) {
        // Clears a stale showing flag so the new run's second counter is not paused from the
        // start.
        SPUtils.getInstance(context).setMarketCommentShowing(false);
        // The prompt count restarts at zero on each start, but second is not reset here, so it
        // keeps counting across restarts.
        market_comment_show_count = 0;
        // Cancels and nulls any previous timer and task, so the null checks below always build new
        // ones; a cancelled java.util.Timer cannot be scheduled again.
        cancelTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Seconds advance only while no prompt is marked as showing, so time spent on
                    // a shown prompt does not count toward the interval.
                    if (!SPUtils.getInstance(context).getMarketCommentShowing()) {
                        second++;
                    }
                    // Posts when the count is a multiple of the looper interval, at most the stored
                    // count of times. A looper interval of 0 throws ArithmeticException here.
                    if (!SPUtils.getInstance(context).getMarketCommented()
                            && !ShieldUtils.getInstance().getShieldCloseAd()
                            && second % SPUtils.getInstance(context).getAdSceneLooperSecond() == 0
                            && market_comment_show_count < SPUtils.getInstance(context).getMarketCommentShowCount()
                            && !SPUtils.getInstance(context).getMarketCommentShowing()
                            && !SPUtils.getInstance(context).getVip()
                    ) {
                        market_comment_show_count++;
                        EventBus.getDefault().post(new MarketCommentEvent());
                    }
                    // Runs on the timer thread; cancelling from inside a task is allowed and the
                    // current run finishes. Example with interval 30 and limit 2, and the showing
                    // flag staying false: posts happen at seconds 30 and 60, and the second post
                    // makes the count reach 2, which cancels the timer.
                    if (SPUtils.getInstance(context).getMarketCommented()
                            || ShieldUtils.getInstance().getShieldCloseAd()
                            || market_comment_show_count >= SPUtils.getInstance(context).getMarketCommentShowCount()) {
                        cancelTimerTask();
                    }
                }
            };
        }

        // First run after one second, then one run every second with fixed delay.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Synchronized with startTask so a start and a cancel cannot interleave; calling it again when
     * both fields are already null does nothing.
     */
    public synchronized void cancelTimerTask() {
        Log.e("market_comment_utils", "-- cancelTimerTask --");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Shared by all ticks of the task and never reset in this class.
     */
    private int second;

    /**
     * Locale.ROOT keeps brand matching the same whatever the device language. A brand not listed
     * opens nothing, but the time is still recorded. Only the OPPO path catches launch failures;
     * in the other paths an exception from startActivity reaches the caller.
     */
    public void marketComment(Activity activity) {
        String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
        Log.d("market_comment", "lowerCase " + lowerCase + " , pkgName " + activity.getPackageName());
        if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi")) {
            xiaoMiMarketComment(activity);
        }
        if (lowerCase.equals("huawei")) {
            huaWeiMarketComment(activity);
        }
        if (lowerCase.equals("honor")) {
            rongYaoMarketComment(activity);
        }
        if (lowerCase.equals("vivo")) {
            vivoMarketComment(activity);
        }
        if (lowerCase.equals("oppo") || lowerCase.equals("oneplus") || lowerCase.equals("realme")) {
            oppoMarketComment(activity);
        }
        SPUtils.getInstance(activity).setMarketCommentTimeStart(new Date().getTime());
    }


    /**
     * Tries the HeyTap store first and the older OPPO store second, and only uses each one if its
     * version code is at least 84000. Returns false when neither qualifies or the launch throws.
     */
    private boolean oppoMarketComment(Activity activity) {
        boolean isJump = false;

        Uri uri = Uri.parse(COMMENT_DEEPLINK_PREFIX + activity.getPackageName());
        if (getVersionCode(activity, PKG_MK_HEYTAP) >= SUPPORT_MK_VERSION) {
            isJump = jumpApp(activity, uri, PKG_MK_HEYTAP);
        } else if (getVersionCode(activity, PKG_MK_OPPO) >= SUPPORT_MK_VERSION) {
            isJump = jumpApp(activity, uri, PKG_MK_OPPO);
        }
        return isJump;
    }

    /**
     * Returns -1 when the package is not installed. From API 28 it reads the long version code;
     * before that it reads the int field.
     */
    private long getVersionCode(Activity activity, String packageName) {
        PackageInfo packageInfo = null;
        long versionCode = -1;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true only when the start call did not throw. The store path uses request code 1001
     * so a result can be told apart from the vivo one.
     */
    private boolean jumpApp(Activity activity, Uri uri, String pkg_name) {
        try {
            if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.oppo.com/cn/")));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(pkg_name);
                intent.setData(uri);
                activity.startActivityForResult(intent, 1001);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void vivoMarketComment(Activity activity) {
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.appstore.vivo.com.cn")));
        } else {
            // The th_name=need_comment parameter goes to the vivo store together with the details
            // id, and the result comes back under request code 1002.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName() + "&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            activity.startActivityForResult(intent, 1002);
        }
    }

    private void xiaoMiMarketComment(Activity activity) {
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mi.com")));
        } else {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            activity.startActivity(intent);
        }
    }

    private void rongYaoMarketComment(Activity activity) {
        Log.d("market_comment_utils", "pkg_name " + activity.getPackageName());
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.honor.com/")));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.hihonor.appmarket");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    private void huaWeiMarketComment(Activity activity) {
        if (Utils.getInstance().getVersion(activity).equals(FIRST_VERSION)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://consumer.huawei.com/cn/")));
        } else {
            // The Huawei store is reached through its own action with the package name passed as
            // the APP_PACKAGENAME extra, not through a URI.
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("APP_PACKAGENAME", activity.getPackageName());
            activity.startActivity(intent);
        }
    }

    private static void openAppMarket(Context context, String id) {
        Intent intent;
        try {
            //获取手机品牌,忽略大小写
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            // 这里根据手机类型的不同，设置安装市场的包名和，应用详情页面的跳转路径
            String marketPackageName = "";
            String detailBaseUri = "";
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi")) {
                detailBaseUri = "mimarket://details?id=";
                marketPackageName = "com.xiaomi.market";
            }
            if (lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                detailBaseUri = "appmarket://details?id=";
                marketPackageName = "com.huawei.appmarket";
            }
            if (lowerCase.equals("vivo")) {
                detailBaseUri = "vivoMarket://details?id=";
                marketPackageName = "com.bbk.appstore";
            }
            if (lowerCase.equals("oppo") || lowerCase.equals("oneplus") || lowerCase.equals("realme")) {
                detailBaseUri = "oppomarket://details?packagename=";
                // On Android 10 and above the HeyTap store package is used, and below that the
                // older OPPO store package.
                marketPackageName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "com.heytap.market" : "com.oppo.market";
            }

            String uriString = TextUtils.isEmpty(detailBaseUri) ? "market://details?id=" : detailBaseUri;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString + id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(marketPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LuckyDogUtils", "手机无应用商店");
            return;
        }

        // Kept in a separate try so that a missing store, which makes startActivity throw, is
        // silently ignored.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore, 没有匹配的应用商店
        }
    }

    /**
     * Opens the Huawei store's detail page for the given package; failures are only printed.
     */
    private void toHuaWeiMarketDetails(Context context, String packageName) {
        try {    // 华为应用市场PKG、市场跳转路径
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", packageName);
            context.startActivity(intent); //华为应用市场
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Xiaomi store's mini comment page for the given id in a new task; failures are only
     * printed.
     */
    private void toXiaomiMarketDetails(Context context, String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments/detailmini?id=" + id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setPackage("com.xiaomi.market");
            context.startActivity(intent); //小米应用市场
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
