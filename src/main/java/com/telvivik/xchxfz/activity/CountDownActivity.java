/*
 * Landscape, full-screen countdown timer with six preset durations in a horizontal list. Choosing
 * a preset hides the list, loads its hours, minutes and seconds into CountDownView and resets the
 * start, pause and reset buttons. Start, pause and reset then drive the view and start or stop
 * background music. Preset choices can show an AdChaPingUtils ad every Nth tap, as set in SPUtils,
 * and the screen runs the ShieldUtils checks while open. It extends AppCompatActivity directly, so
 * it sets its own layout and calls initViews itself.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.CountDownAdapter;
import com.telvivik.xchxfz.listener.OnCountDownAdapterListener;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.CountDownView;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.CountDown;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountDownActivity extends AppCompatActivity implements OnCountDownAdapterListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.count_down_view)
    CountDownView count_down_view;

    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.pause_tv)
    TextView pause_tv;
    @BindView(R.id.reset_tv)
    TextView reset_tv;

    private CountDownAdapter adapter;
    private List<CountDown> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the base onCreate and before the layout is inflated.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        //全屏并隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_count_down);
        // setContentView must inflate the views before initViews binds them, so these two calls
        // keep this order.
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // 检测防截屏录屏
        ShieldUtils.getInstance().screenRecord(this);
        // 检测App自身录屏
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        // 检测卡是否被抽走
        ShieldUtils.getInstance().simCard(this);
        // 开发者模式
        ShieldUtils.getInstance().developerMode(this);
        // 检查usb adb模式是否被打开
        ShieldUtils.getInstance().adbMode(this);
        // 开启截屏检测
        ShieldUtils.getInstance().screenShotDetect(this);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(manager);

        adapter=new CountDownAdapter(this);
        // Taps in the list come back through onItemClick on this activity.
        adapter.setOnCountDownAdapterListener(this);
        recycler_view.setAdapter(adapter);

        initCountDownData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    private void initCountDownData() {
        // Only the first preset passes the extra true flag; its time is also what the countdown
        // view shows before any choice is made.
        list.add(new CountDown(0,5,0,"00:05:00","临时",true));
        list.add(new CountDown(0,20,0,"00:20:00","小憩"));
        list.add(new CountDown(0,30,0,"00:30:00","阅读"));
        list.add(new CountDown(0,45,0,"00:45:00","会议"));
        list.add(new CountDown(1,0,0,"01:00:00","学习"));
        list.add(new CountDown(1,45,0,"01:45:00","考试"));
        adapter.setList(list);

        // Index 0 exists because six entries were just added, so the view starts at 0 h 5 min 0 s.
        count_down_view.setTime(list.get(0).getHour(),list.get(0).getMinute(),list.get(0).getSecond());
    }

    @Override
    public void onItemClick(int position) {
        // The ad counter advances before the new time is loaded, so the tap that reaches the
        // configured count shows the ad.
        changeCountDownModelAd();

        recycler_view.setVisibility(View.GONE);
        // position indexes the same list that was handed to the adapter, so it stays within those
        // six entries.
        count_down_view.setTime(list.get(position).getHour(),list.get(position).getMinute(),list.get(position).getSecond());
        start_tv.setVisibility(View.VISIBLE);
        // Choosing a preset discards any paused state: only the start button shows, labelled as a
        // fresh start.
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.start_tv)
    public void startClick() {
        start_tv.setVisibility(View.GONE);
        pause_tv.setVisibility(View.VISIBLE);
        reset_tv.setVisibility(View.VISIBLE);
        count_down_view.start();

        // Music plays only when a URL is stored; with none, the countdown runs silently.
        if(!TextUtils.isEmpty(WatchSPUtils.getInstance().getMusicUrl())){
            MusicPlayUtils.getInstance().play(WatchSPUtils.getInstance().getMusicUrl(),true);
        }
    }

    @OnClick(R.id.pause_tv)
    public void pauseClick() {
        count_down_view.pause();
        start_tv.setVisibility(View.VISIBLE);
        // Pausing relabels the start button as continue and stops the music; startClick then
        // starts the view again and replays the stored URL.
        start_tv.setText("继续");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);

        MusicPlayUtils.getInstance().stop();
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        count_down_view.reset();
        // After a reset the buttons match the state after choosing a preset, with only start
        // visible.
        start_tv.setVisibility(View.VISIBLE);
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);

        MusicPlayUtils.getInstance().stop();
    }

    @OnClick(R.id.menu_iv)
    public void menuClick() {
        recycler_view.setVisibility(View.VISIBLE);
    }

    /**
     * Counts preset taps only while the ad setting is on and lives in this activity instance, so
     * it restarts from zero each time the screen opens; with a count of 3, the 3rd, 6th and 9th
     * taps show the ad.
     */
    private int clickCount=0;
    private void changeCountDownModelAd(){
        if (SPUtils.getInstance(this).getChangeCountDownModelAdShow()) {
            clickCount++;
            if (clickCount % SPUtils.getInstance(this).getChangeCountDownModelAdCount() == 0) {
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getChangeCountDownModelAdId());
            }
        }
    }

    @OnClick(R.id.alarm_iv)
    public void alarmClick() {
        Intent intent=new Intent(this,MusicActivity.class);
        // MusicActivity receives music_type 5 from the alarm button here and 1 from the music
        // button below.
        intent.putExtra("music_type",5);
        startActivity(intent);
    }


    @OnClick(R.id.music_iv)
    public void musicClick() {
        Intent intent=new Intent(this,MusicActivity.class);
        intent.putExtra("music_type",1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initViews, so the bus stops referencing this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

        // 结束截屏检测
        ShieldUtils.getInstance().stopScreenShotDetect();
        // 结束录屏检测
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        // 取消定时器
        count_down_view.cancelTimerTask();
        // 结束音乐播放
        MusicPlayUtils.getInstance().destory();
    }
}
