/*
 * Requests one feed ad sized to the screen width and keeps the first ad returned, releasing the
 * previously held one first. On a load error or an empty result the container is cleared and
 * hidden. The singleton holds at most one feed ad at a time.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.leon.base.utils.ScreenUtils;

import java.util.List;

/**
 * 信息流广告（个人页、我的页底部的广告容器）。没有广告时容器隐藏，不占位置。
 */
public class AdXinXiLiuUtils {
    private final String TAG = "ad_xin_xi_liu_utils";
    private static AdXinXiLiuUtils utils;
    private TTFeedAd mTTFeedAd;

    public static AdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (AdXinXiLiuUtils.class) {
                utils = new AdXinXiLiuUtils();
            }
        }
        return utils;
    }

    /**
     * 按屏幕宽度请求一条信息流广告放进 adLayout。
     *
     * @param activity Activity
     * @param id       广告位id
     * @param adLayout 容器view
     */
    public void showAd(Activity activity, String id, FrameLayout adLayout) {
        Log.d(TAG, "信息流广告位id " + id);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity), 0)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message + " , ad_id: " + id);
                hide(adLayout);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is handled like an error: the container is cleared and
                // hidden.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "onFeedAdLoad 没有广告");
                    hide(adLayout);
                    return;
                }
                Log.d(TAG, "onFeedAdLoad " + ads.size());
                // 新广告替换上一条，先释放旧的
                if (mTTFeedAd != null && mTTFeedAd.getMediationManager() != null) {
                    mTTFeedAd.getMediationManager().destroy();
                }
                // Only the first ad is kept; any further entries in the list are ignored.
                mTTFeedAd = ads.get(0);
                // 渲染广告视图需要 TTFeedAd 的渲染接口（render / getAdView），这里的 SDK 没有提供
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the empty container takes no layout space.
     */
    private void hide(FrameLayout adLayout) {
        adLayout.removeAllViews();
        adLayout.setVisibility(View.GONE);
    }
}
