/*
 * Splash screen that makes startup wait for user agreement. initViews shows the agreement dialog
 * unless agreement is already stored; agreeing, or an already stored agreement, both lead to
 * splashInit and starting the progress bar. initViews uses userAgreeDialog, so initDialogs must
 * have created it first. A ShieldCloseAdEvent or the shield close-ad flag in onResume tears down
 * both splash ad helpers, hides the ad container and, if agreement is stored, calls goHome. goHome
 * opens MainActivity, records that the splash finished and closes this screen.
 */
package com.telvivik.xchxfz.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.App;
import com.telvivik.xchxfz.R;
import com.leon.base.ad.AdKaiPingSecondUtils;
import com.leon.base.ad.AdKaiPingUtils;
import com.leon.base.ad.AdSparkUtils;
import com.leon.base.base.BaseSplashActivity;
import com.leon.base.dialog.UserAgreeDialog;
import com.leon.base.listener.OnUserAgreeListener;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.SplashProgressBarView;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseSplashActivity {

    //******************************组件*************************************************************************************

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.splash_pv)
    SplashProgressBarView splash_pv;

    //******************************变量****************************************************************

    private UserAgreeDialog userAgreeDialog;

    @Override
    protected void initDialogs() {
        userAgreeDialog = new UserAgreeDialog(this, new OnUserAgreeListener() {
            @Override
            public void onAgreen() {
                // Does the same work as the stored-agreement branch of initViews.
                splashInit(App.app, ad_layout, getResources().getString(R.string.app_name));
                splash_pv.start();
            }

            // Refusing does nothing here, so the splash stays on the dialog.
            @Override
            public void onRefuse() {
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // First launch, or agreement never stored: ask before showing any splash content.
        if (!SPUtils.getInstance(this).getUserAgree()) {
            userAgreeDialog.show();
        } else {
            splashInit(App.app, ad_layout, getResources().getString(R.string.app_name));
            splash_pv.start();
        }
    }

    @Subscribe
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        Log.d("splash_aty", "shieldCloseAdEvent");
        AdKaiPingUtils.getInstance().onDestory();
        AdKaiPingSecondUtils.getInstance(null).onDestory();
        ad_layout.setVisibility(View.GONE);
        // Without stored agreement the user is still at the dialog, so the screen does not leave
        // yet.
        if (SPUtils.getInstance(this).getUserAgree()) {
            goHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("splash_aty", "SplashActivity onResume");

        // The same teardown as shieldCloseAdEvent, run on resume so a flag already set still takes
        // effect.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            AdKaiPingUtils.getInstance().onDestory();
            AdKaiPingSecondUtils.getInstance(null).onDestory();
            ad_layout.setVisibility(View.GONE);
            if (SPUtils.getInstance(this).getUserAgree()) {
                goHome();
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void goHome() {
        // The spark ad is set up before MainActivity starts; the finish flag is stored before this
        // screen closes.
        AdSparkUtils.getInstance().initAdSpark(this);
        startActivity(MainActivity.class);
        SPUtils.getInstance(this).setSplashFinish(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the progress bar started in initViews or onAgreen.
        splash_pv.stop();
    }
}
