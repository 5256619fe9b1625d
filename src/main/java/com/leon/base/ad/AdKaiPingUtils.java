/*
 * Loads a splash ad and places its view in a given FrameLayout, announcing the end of the ad by
 * posting a SplashAdCloseEvent on the default EventBus. showAd builds a preload-enabled ad slot
 * sized to the screen, has initListeners build new load and interaction listeners around the
 * container, and requests the ad with a 3500 ms timeout. On render success the load listener
 * stores the ad, hooks up the interaction listener and swaps the splash view into the container.
 * Load failure, render failure and close each post the same event, so subscribers cannot tell them
 * apart. onDestory releases the ad and clears the listeners.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页广告
 */
public class AdKaiPingUtils {
    /**
     * One shared instance; its ad and listener fields always belong to whichever showAd call ran
     * last.
     */
    private static AdKaiPingUtils utils;
    private final String TAG = "ad_kai_ping_utils";
    /**
     * Assigned on render success; onSplashAdClose and onDestory use it to destroy mediation
     * resources.
     */
    private CSJSplashAd mCsjSplashAd;

    /**
     * Takes no arguments, because results go out through EventBus rather than through a stored
     * listener.
     */
    public static AdKaiPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingUtils.class) {
                utils = new AdKaiPingUtils();
            }
        }
        return utils;
    }

    /**
     * 展示启动页广告
     *
     * @param activity       Activity
     * @param id             广告位id
     * @param flContainer    容器view
     */
    public void showAd(Context activity, String id, FrameLayout flContainer) {
        MediationAdSlot mediationAdSlot =
                new MediationAdSlot.Builder()
                        //允许sdk在该代码位上预加载广告
                        .setSplashPreLoad(true)
                        .build();
        Log.d(TAG, "ad_id " + id + " , packageName " + activity.getPackageName());
        Log.d("ad_gromore", "启动页广告位id " + id);
        // The accepted image size is the screen width by the real screen height, looked up through
        // the given context.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity),
                        ScreenUtils.getScreenRealHeight(activity))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Must come before loadSplashAd, which receives the freshly built mCSJSplashAdListener;
        // otherwise the first call would pass null.
        initListeners(flContainer);
        // adslot-该广告位相关参数的封装
        // callback-回调
        // timeout_ms 超时时间 毫秒 开屏最大容忍时间
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    /**
     * Created in initListeners and attached only once rendering succeeds.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    /**
     * The container is captured by the load listener and stays reachable until onDestory nulls the
     * listener fields.
     */
    private void initListeners(FrameLayout flContainer) {
        //开屏广告加载事件监听
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;
                //设置开屏广告交互监听
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View view = ad.getSplashView();
                Log.d("ad_kp", "width " + flContainer.getWidth() + " , height " + flContainer.getHeight());
                // The view is detached first, since addView throws if the child already has a
                // parent.
                UIUtils.removeFromParent(view);
                // Empties the container so the splash view replaces anything shown before.
                flContainer.removeAllViews();
                flContainer.addView(view);
                int adHeight = view.getHeight();
                Log.d("ad_kp", "adWidth " + view.getWidth() + " , adHeight " + adHeight);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                // Failure posts the same event as a normal close, so subscribers move on as if the
                // ad had ended.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: "
                        + error.getCode() + ", errMsg: " + error.getMsg());
                // Render failure is handled like load failure; the ad is not stored, so onDestory
                // has nothing to destroy for it.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };
        //开屏广告交互监听事件
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                // Releases mediation resources before notifying; the field keeps the reference
                // until onDestory, which may destroy it again.
                if (mCsjSplashAd != null) {
                    mCsjSplashAd.getMediationManager().destroy();
                }
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };
    }

    /**
     * The null check lets this run when no ad rendered. Afterwards showAd still works, because it
     * rebuilds the listeners before loading.
     */
    public void onDestory() {
        if (mCsjSplashAd != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        // Lets go of the ad and the listeners that hold the splash container.
        mCsjSplashAd = null;
        mCSJSplashAdListener = null;
        mCSJSplashInteractionListener = null;
    }


}
