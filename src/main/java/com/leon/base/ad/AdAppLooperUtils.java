/*
 * Shows an in-app ad page at a fixed interval while the app runs. appLooperAd starts a one-second
 * Timer once. The timer task counts down from the stored interval and, on reaching zero, sends a
 * message to a Handler that calls showAd. showAd opens AppLooperAdActivity only when a set of
 * stored flags allows it, then clears the closed flag so no new countdown starts until that flag
 * is set again. State lives in a singleton plus static fields that each getInstance call
 * refreshes.
 */
package com.leon.base.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用内定时轮播广告
 */
public class AdAppLooperUtils {
    /**
     * Tick count for one countdown, reread from preferences on every getInstance call; the task
     * reads it only when a new countdown begins.
     */
    private static int looperTime;
    private boolean isTaskRuning;
    /**
     * Replaced by the context passed to the latest getInstance call; used for preferences and for
     * starting the ad page.
     */
    private static Context context;
    private static AdAppLooperUtils utils;
    private static MyHandler myHandler;
    /**
     * Ticks left in the current countdown; zero means an ad is due or no countdown is running.
     */
    private int count = 0;
    private TimerTask task;
    private Timer timer;

    /**
     * Every call overwrites context and looperTime, even when the instance already exists.
     */
    public static AdAppLooperUtils getInstance(Context activity) {
        context = activity;
        looperTime = SPUtils.getInstance(context).getAppLooperAdTime();
        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }
        if (myHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so the first call must
            // come from a thread that has one; showAd then runs on that thread.
            myHandler = new MyHandler(utils);
        }
        return utils;
    }

    public void appLooperAd() {
        // Marks the last ad as closed so the next tick may start a countdown; this runs even when
        // looping is switched off.
        SPUtils.getInstance(context).setAppLooperAdClose(true);
        Log.e("app_looper_ad", "appLooperAdShow " + SPUtils.getInstance(context).getAppLooperAdShow() + " , 间隔时间 " + SPUtils.getInstance(context).getAppLooperAdTime()
                + " , isVip " + SPUtils.getInstance(context).getVip());
        if (!SPUtils.getInstance(context).getAppLooperAdShow()) {
            return;
        }
        // Only one schedule is made per instance; a later call only sets the closed flag again.
        if (!isTaskRuning) {
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // A countdown starts only when the last ad was closed and none is pending.
                        // With looperTime 3: the tick at 0 s sets 3 and decrements it to 2, 1 s
                        // gives 1, and 2 s gives 0 and sends the message. If the flag is still set
                        // at the next tick, the cycle starts again.
                        if (SPUtils.getInstance(context).getAppLooperAdClose() && count == 0) {
                            count = looperTime;
                        }
                        if (count > 0) {
                            count--;
                            count = Math.max(count, 0);
                        }
                        Log.e("app_looper_count", "count--> " + count);
                        // While count stays at zero because the closed flag is false, every tick
                        // sends a message, and showAd turns each one down.
                        if (count == 0) {
                            myHandler.obtainMessage(1).sendToTarget();//发送handler，回到主线程更新广告展示
                        }
                    }
                };
            }
            // Runs at once, then every 1000 ms on the Timer's own thread, which is why the UI work
            // is passed to myHandler.
            timer.schedule(task, 0, 1000);
            isTaskRuning = true;
        }
    }

    private void showAd() {
        if (!SPUtils.getInstance(context).getVip()) {
            Log.d("app_looper_ad", "------------------------- 非会员，继续走全局广告流程");
            Log.e("app_looper_ad", "isAdClose " + SPUtils.getInstance(context).getAppLooperAdClose() + " , showAppLooperAd " + SPUtils.getInstance(context).getShowAppLooperAd());
            // Every condition must hold: closed flag set, closing not shielded, both looping
            // switches on, not VIP, and no review prompt showing, being jumped to or already
            // completed.
            if (SPUtils.getInstance(context).getAppLooperAdClose()
                    && !ShieldUtils.getInstance().getShieldCloseAd()
                    && SPUtils.getInstance(context).getShowAppLooperAd()
                    && SPUtils.getInstance(context).getAppLooperAdShow()
                    && !SPUtils.getInstance(context).getVip()
                    && !SPUtils.getInstance(context).getMarketCommentShowing()
                    && !SPUtils.getInstance(context).getMarketCommentFloatJumping()
                    && !SPUtils.getInstance(context).getMarketCommented()) {
                Log.e("app_looper_ad", "*** app looper ad ***");
                Intent intent = new Intent(context, AppLooperAdActivity.class);
                // NEW_TASK is needed because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                //记录每次展示完广告闭合状态设置为未闭合
                SPUtils.getInstance(context).setAppLooperAdClose(false);
            }
        } else {
            Log.d("app_looper_ad", "**********************************会员，全局广告跳过");
        }
    }

    private static class MyHandler extends Handler {
        WeakReference<AdAppLooperUtils> weakReference;

        public MyHandler(AdAppLooperUtils adAppLooperUtils) {
            this.weakReference = new WeakReference<>(adAppLooperUtils);
        }

        @Override
        public void handleMessage(Message msg) {
            AdAppLooperUtils utils = weakReference.get();
            switch (msg.what) {
                case 1:
                    utils.showAd();
                    break;
            }
        }
    }
}
