/*
 * Full-screen landscape timer with start, pause and reset buttons over a TimerView. The buttons
 * swap visibility: start alone shows while idle or paused, and pause plus reset show while
 * running. Starting also plays the stored music URL when there is one and nothing is playing. The
 * music button opens MusicActivity. A ShieldCloseAdEvent or the shield close-ad flag in onResume
 * finishes the ad activity. onDestroy unregisters, stops two detectors, cancels the timer task and
 * releases the music player.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.TimerView;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimerActivity extends AppCompatActivity {

    //******************************组件*************************************************************************************

    @BindView(R.id.timer_view)
    TimerView timer_view;
    @BindView(R.id.pause_tv)
    TextView pause_tv;
    @BindView(R.id.reset_tv)
    TextView reset_tv;
    @BindView(R.id.start_tv)
    TextView start_tv;

    //******************************生命周期*********************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and before any layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // Replaced by the next call, because setSystemUiVisibility sets the whole flag set; the
        // final flags hide both bars with sticky immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_timer);
        // Bind after setContentView so the timer view and the three buttons can be found.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        // screenShotDetect and appRunningRecordDetect are stopped again in onDestroy.
        ShieldUtils.getInstance().screenShotDetect(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so a flag set before registration still closes the ad activity.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    //******************************click监听**************************************************************************************

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.start_tv)
    public void startClick() {
        // Example: idle shows only start; tapping it hides start and shows pause and reset.
        start_tv.setVisibility(View.GONE);
        pause_tv.setVisibility(View.VISIBLE);
        reset_tv.setVisibility(View.VISIBLE);
        timer_view.start();
        // An empty URL skips music. The isPlaying check stops a resume after pause from restarting
        // the track, because pauseClick leaves the music playing.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getMusicUrl())) {
            if (!MusicPlayUtils.getInstance().isPlaying()) {
                MusicPlayUtils.getInstance().play(WatchSPUtils.getInstance().getMusicUrl(), true);
            }
        }
    }

    @OnClick(R.id.pause_tv)
    public void pauseClick() {
        timer_view.pause();
        start_tv.setVisibility(View.VISIBLE);
        // After a pause the start button reads as continue; resetClick sets it back to start.
        start_tv.setText("继续");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        // Reset returns the buttons to the idle state but leaves the music running.
        timer_view.reset();
        start_tv.setVisibility(View.VISIBLE);
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.music_iv)
    public void musicClick() {
        Intent intent = new Intent(TimerActivity.this, MusicActivity.class);
        // Passes music_type 1 to MusicActivity.
        intent.putExtra("music_type", 1);
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ShieldUtils.getInstance().stopScreenShotDetect();
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        // Cancels the timer task so it stops once the screen is gone.
        timer_view.cancelTimerTask();
        MusicPlayUtils.getInstance().destory();
    }
}
