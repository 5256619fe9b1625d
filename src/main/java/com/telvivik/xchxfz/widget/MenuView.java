/*
 * Builds the menu panel from the widget_menu layout and turns its clicks and slider moves into
 * persisted settings, started or stopped WatchService instances, activity launches, or EventBus
 * posts for other components to handle. The constructor inflates and binds the views before
 * initViews reads them, and initViews restores the switch icons, the running service and the
 * slider positions from WatchSPUtils. Two separate persisted flags are kept: getWindowOpen decides
 * whether WatchService runs, and getWindowSwitch is toggled and announced with
 * WatchServiceEvent(1). Every refresh method rereads the stored flag rather than caching it, so
 * the icon always matches what was last saved.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.CountDownActivity;
import com.telvivik.xchxfz.activity.MusicActivity;
import com.telvivik.xchxfz.activity.PersonalActivity;
import com.telvivik.xchxfz.activity.SkinActivity;
import com.telvivik.xchxfz.activity.TimerActivity;
import com.telvivik.xchxfz.event.RequestOverlayEvent;
import com.telvivik.xchxfz.event.TimerCountDownClickAdEvent;
import com.telvivik.xchxfz.event.WatchServiceEvent;
import com.telvivik.xchxfz.service.WatchService;
import com.telvivik.xchxfz.utils.PermissionUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class MenuView extends LinearLayout {

    @BindView(R.id.switch_iv)
    ImageView switch_iv;

    @BindView(R.id.window_switch_iv)
    ImageView window_switch_iv;

    @BindView(R.id.setting_iv)
    ImageView setting_iv;

    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;

    @BindView(R.id.timer_layout)
    LinearLayout timer_layout;

    @BindView(R.id.window_bg_alpha_seek_bar)
    SeekBar window_bg_alpha_seek_bar;

    @BindView(R.id.window_text_alpha_seek_bar)
    SeekBar window_text_alpha_seek_bar;

    /**
     * Inflating with this as root attaches widget_menu directly under this LinearLayout, and
     * binding must come before initViews because initViews reads the bound fields.
     */
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_menu, this);
        ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        switchStatus();

        // Restarts the service only when both the overlay permission is still granted and the
        // window was left open, so a revoked permission keeps the service off without clearing the
        // stored flag.
        if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext()) && WatchSPUtils.getInstance().getWindowOpen()) {
            Intent service = new Intent(getContext(), WatchService.class);
            getContext().startService(service);
        }

        windowSwitchStatus();

        // The slider shows transparency, not opacity: a stored alpha of 0.3 gives round(0.7 * 100)
        // = 70. The progress is set before the listener is attached, so restoring it does not
        // write the value back or post an event.
        window_bg_alpha_seek_bar.setProgress(Math.round((1 - WatchSPUtils.getInstance().getWindowBgAlpha()) * 100));
        window_bg_alpha_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("menu_view", "window 背景透明度 " + progress);
                // The raw 0 to 100 progress is what gets stored, and WatchServiceEvent(2) tells
                // listeners the background value changed.
                WatchSPUtils.getInstance().setWindowBgAlpha(progress);
                EventBus.getDefault().post(new WatchServiceEvent(2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same mapping as the background slider, and this one posts WatchServiceEvent(3).
        window_text_alpha_seek_bar.setProgress(Math.round((1 - WatchSPUtils.getInstance().getWindowTextAlpha()) * 100));
        window_text_alpha_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("menu_view", "window 文字透明度 " + progress);
                WatchSPUtils.getInstance().setWindowTextAlpha(progress);
                EventBus.getDefault().post(new WatchServiceEvent(3));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.music_iv)
    public void musicClick() {
        Intent intent = new Intent(getContext(), MusicActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when getContext() is not an Activity
        // context. The other activity launches in this class set it too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.personal_iv)
    public void personalClick() {
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Toggles the persisted open flag, starting WatchService only when overlay permission is
     * granted and stopping it otherwise.
     */
    @OnClick(R.id.switch_iv)
    public void switchClick() {
        if (!WatchSPUtils.getInstance().getWindowOpen()) {
            if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
                Intent service = new Intent(getContext(), WatchService.class);
                getContext().startService(service);
                WatchSPUtils.getInstance().setWindowOpen(true);
            } else {
                // Without permission the flag stays false and only a permission request is posted,
                // so the icon refresh below still shows the closed state.
                EventBus.getDefault().post(new RequestOverlayEvent());
            }
        } else {
            Intent closeIntent = new Intent(getContext(), WatchService.class);
            getContext().stopService(closeIntent);
            WatchSPUtils.getInstance().setWindowOpen(false);
        }

        switchStatus();
    }

    /**
     * Rereads the stored open flag for the switch icon and for the settings button, so it can be
     * called after any change to that flag.
     */
    public void switchStatus() {
        switch_iv.setImageDrawable(getContext().getResources().getDrawable(WatchSPUtils.getInstance().getWindowOpen() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the window is toggled.
        setting_iv.setVisibility(WatchSPUtils.getInstance().getWindowOpen() ? VISIBLE : INVISIBLE);
    }

    @OnClick(R.id.timer_iv)
    public void timerClick() {
        // Each tap flips the timer choices between shown and hidden.
        timer_layout.setVisibility(timer_layout.getVisibility() == View.VISIBLE ? INVISIBLE : VISIBLE);
    }

    @OnClick(R.id.skin_iv)
    public void skinClick() {
        Intent intent = new Intent(getContext(), SkinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.setting_iv)
    public void settingClick() {
        setting_layout.setVisibility(VISIBLE);
    }

    @OnClick(R.id.setting_close_iv)
    public void settingCloseClick() {
        // GONE removes the settings panel from layout, unlike the INVISIBLE used for the timer
        // choices.
        setting_layout.setVisibility(GONE);
    }

    @OnClick(R.id.count_down_tv)
    public void countDownTvClick() {
        // The choice list is hidden before either branch, so it closes whether or not an activity
        // starts.
        timer_layout.setVisibility(INVISIBLE);
        // When this stored flag is set, no activity is launched here;
        // TimerCountDownClickAdEvent(1) is posted instead. The timer entry below posts 2.
        if (SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdShow()) {
            EventBus.getDefault().post(new TimerCountDownClickAdEvent(1));
        } else {
            Intent intent = new Intent(getContext(), CountDownActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.timer_tv)
    public void timerTvClick() {
        timer_layout.setVisibility(INVISIBLE);
        if (SPUtils.getInstance(getContext()).getTimerOrCountDownClickAdShow()) {
            EventBus.getDefault().post(new TimerCountDownClickAdEvent(2));
        } else {
            Intent intent = new Intent(getContext(), TimerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.window_switch_iv)
    public void windowSwitchClick() {
        // Flips the stored window switch, which is independent of the open flag used by
        // switchClick.
        WatchSPUtils.getInstance().setWindowSwitch(!WatchSPUtils.getInstance().getWindowSwitch());
        windowSwitchStatus();
        EventBus.getDefault().post(new WatchServiceEvent(1));
    }

    /**
     * Uses the same open and closed icons as switchStatus, but reads the window switch flag.
     */
    private void windowSwitchStatus() {
        Log.d("watch_view_window", "MenuView -> isOpen " + WatchSPUtils.getInstance().getWindowSwitch());
        window_switch_iv.setImageDrawable(getContext().getResources().getDrawable(WatchSPUtils.getInstance().getWindowSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
    }

}
