/*
 * Loads a full-screen splash ad for the slot id stored as the background ad and shows it inside a
 * container. The page closes itself when the ad fails to load or render, is clicked or is closed.
 * initListeners builds both listeners before loadSplashAd is called. On render success, the load
 * listener attaches the interaction listener and places the splash view in the container. The
 * rendered ad is kept so that onDestroy can destroy its mediation manager, and the page registers
 * with the app on creation and unregisters on destroy.
 */
package com.leon.base.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.leon.base.R;
import com.leon.base.base.BaseAdActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class MediationForegroundActivity extends BaseAdActivity {
    private final String TAG = "foreground_ad";
    private FrameLayout mSplashContainer;
    /**
     * Set only on render success; it stays null when loading or rendering fails, which onDestroy
     * checks.
     */
    private CSJSplashAd mCsjSplashAd;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    @Override
    protected int getViewId() {
        return R.layout.mediation_activity_foreground;
    }

    @Override
    protected void initViews() {
        BaseApp.app.addMediationForegroundActivity(this);

        mSplashContainer = findViewById(R.id.fl_content);
        loadAndShowSplashAd();
    }

    private void loadAndShowSplashAd() {
        String backgroundAd = SPUtils.getInstance(this).getBackgroundAd();
        Log.d(TAG, "后台开屏广告位id " + backgroundAd);
        // Asks for an image sized to the screen width and the height from
        // ScreenUtils.getScreenRealHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(backgroundAd)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), ScreenUtils.getScreenRealHeight(this))
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners must exist before the load call because the field is passed by value now;
        // building them afterwards would hand null to the SDK.
        initListeners();
        // The last argument is the SDK's load timeout in milliseconds.
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash render success");
                mCsjSplashAd = csjSplashAd;
                // The interaction listener is attached only here, so show, click and close
                // callbacks exist only for a rendered ad.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = csjSplashAd.getSplashView();
                // A view can have only one parent, so it is detached first, and the container is
                // emptied so that only one splash is shown.
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // Both failure callbacks close the page rather than leave an empty container.
                finish();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                finish();
            }
        };
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash click");
                // A click closes this page as well, through pageJump.
                pageJump();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.e(TAG, "splash close " + SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow());
                // The close event is posted only when the background splash flag is on and
                // ShieldUtils does not block ad closing; the page finishes either way.
                if (SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
                    EventBus.getDefault().post(new MediationForegroundCloseEvent());
                }
                finish();
            }
        };
    }

    private void pageJump() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMediationForegroundActivity();
        // Guarded because rendering may never have succeeded, which leaves the ad null.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
