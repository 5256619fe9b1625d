/*
 * Shows an ad through AdChaPingAppLooperUtils, using the ad id stored in SPUtils, in a translucent
 * window with dark status bar icons. The activity registers itself with BaseApp while it lives and
 * unregisters in onDestroy. The close flag in SPUtils is set in two places: when the listener
 * reports the ad closed, which also finishes the activity, and again on destroy, so the flag ends
 * up true however the activity ends.
 */
package com.leon.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.R;
import com.leon.base.ad.AdChaPingAppLooperUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.listener.OnAdChaPingAppLooperListener;
import com.leon.base.utils.AndroidWorkaround;
import com.leon.base.utils.SPUtils;

public class AppLooperAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_looper_ad);
        Log.e("main_aty", "--------------> AppLooperAdActivity");

        immerse();
        setStatusBarFontColor(true);

        // Paired with removeAppLooperAdActivity in onDestroy, so BaseApp holds this instance only
        // while it is alive.
        BaseApp.app.addAppLooperAdActivity(this);
        AdChaPingAppLooperUtils.getInstance(new OnAdChaPingAppLooperListener() {
            @Override
            public void onAdClose() {
                SPUtils.getInstance(AppLooperAdActivity.this).setAppLooperAdClose(true);
                finish();
            }
        }).showAD(this, SPUtils.getInstance(AppLooperAdActivity.this).getAppLooperAdId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeAppLooperAdActivity();
        // Setting the flag here as well records the close even when the activity is destroyed
        // without onAdClose having fired.
        SPUtils.getInstance(AppLooperAdActivity.this).setAppLooperAdClose(true);
    }

    private void immerse() {
        Log.d("base_aty", "1");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Only devices that AndroidWorkaround reports as having a navigation bar get their content
        // view adjusted.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(AppLooperAdActivity.this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    public void setStatusBarFontColor(boolean isFontColorBlack) {
        Window window = getWindow();
        if (isFontColorBlack) {
            // setSystemUiVisibility replaces the whole flag set, so the light status bar flag
            // alone gives dark icons, and the else branch clears it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
