package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.dialog.UnLockDialog;
import com.telvivik.xchxfz.event.UnLockAdRewardEvent;
import com.telvivik.xchxfz.listener.OnUnLockListener;
import com.leon.base.ad.IncentiveAdUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen host for an unlock dialog. The user can go to VIP, watch a rewarded ad, or close,
 * and each choice finishes this activity.
 */
public class UnLockAcivity extends BaseActivity {

    private UnLockDialog unLockDialog;
    private int type;
    private int position;

    @Override
    protected int getViewId() {
        return R.layout.activity_unlock;
    }

    @Override
    protected void initDialogs() {
        unLockDialog = new UnLockDialog(this, new OnUnLockListener() {
            @Override
            public void onVip() {
                // Finishes after launching, so going back from VipActivity skips this screen.
                Intent intent = new Intent(UnLockAcivity.this,VipActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAd() {
                showAd();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    /**
     * The reward event carries the type and position this activity received, so the subscriber
     * knows what to unlock.
     */
    private void showAd() {
        IncentiveAdUtils.getInstance().incentiveAd(this, SPUtils.getInstance(this).getUnLockAdId(), new OnIncentiveAdListener() {
            @Override
            public void onIncentiveAdClose(boolean isReward) {
                if (isReward) {
                    MyToast.show(UnLockAcivity.this, "成功领取奖励");
                    EventBus.getDefault().post(new UnLockAdRewardEvent(type,position));
                } else {
                    MyToast.show(UnLockAcivity.this, "激励广告播放完成才可领取奖励");
                }
                // Finishes whether or not the reward was earned, so the dialog is not shown again.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Replaces the flags from the line before; only this set stays in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        // Both default to 0 when the extra is missing, which cannot be told apart from a real 0.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        Log.d("unlock_aty", "type " + type + " , position " + position);
        // initDialogs must have built unLockDialog before this runs, or the call throws.
        unLockDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event){
        BaseApp.app.finishAdActivity();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(ShieldUtils.getInstance().getShieldCloseAd()){
            BaseApp.app.finishAdActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ShieldUtils.getInstance().stopScreenShotDetect();
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
    }
}
