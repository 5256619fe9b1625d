/*
 * Shows a floating clock over other apps that can be dragged and pinch-scaled. onStartCommand
 * registers with EventBus and calls showWindow. showWindow inflates the layout, applies the stored
 * skin through initClock, starts a 100 ms timer and adds the overlay window. The timer posts a
 * heartbeat event from its own thread, and the main-thread subscriber writes the time and date
 * text. The skin events carry no data that is used: each handler re-reads colors, sizes, the image
 * path or date visibility from the shared settings singletons. onDestroy stops the timer, clears
 * the window-open flag, removes the view and unregisters.
 */
package com.telvivik.xchxfz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.HomeNewActivity;
import com.telvivik.xchxfz.event.ClockServiceHeartEvent;
import com.telvivik.xchxfz.event.HomeClockEvent;
import com.telvivik.xchxfz.event.SkinBgColorEvent;
import com.telvivik.xchxfz.event.SkinBgImageEvent;
import com.telvivik.xchxfz.event.SkinTextColorEvent;
import com.telvivik.xchxfz.event.SkinTextSizeEvent;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.telvivik.xchxfz.utils.DateUtils;
import com.telvivik.xchxfz.utils.SizeUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockService extends Service {

    /**
     * Root of the overlay layout; it stays null until showWindow runs.
     */
    private View windowView;
    private WindowManager windowManager;
    private View bg_view;
    private ImageView bg_image_iv;
    private TextView time_tv;
    private LinearLayout logo_layout;
    private TextView date_tv;
    private TextView title_tv;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Current view scale: reset to 0.88 in showWindow and kept within 0.66 to 1.0 by
     * ScaleListener.
     */
    private float scaleFactor = 1.0f;
    private int initialWidth;
    private int initialHeight;
    /**
     * Pixel sizes from dimension resources, used once as the window size; nothing resizes the
     * window afterwards.
     */
    private int min_width,min_height;
    /**
     * Shared by showWindow and the drag handler, which changes x and y in place and re-applies
     * them.
     */
    private WindowManager.LayoutParams params;

    /**
     * Both are recreated on every startTimerTask call and set to null by cancelTimerTask.
     */
    private Timer timer;
    private TimerTask task;

    private float bg_alpha;
    private float text_alpha;

    public ClockService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command of the running service keeps its window: EventBus would reject
        // registering the same object twice, and a second window would outlive the service.
        if (EventBus.getDefault().isRegistered(this)) {
            return START_NOT_STICKY;
        }
        EventBus.getDefault().register(this);
        // The window, and with it the heartbeat timer, is only created on Android 8.0 (API 26) and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showWindow();
        }
        return START_NOT_STICKY;
    }

    private void showWindow() {
        // Marks the window open before the view is added; if addView fails, the service stops and
        // onDestroy clears the flag again.
        WatchSPUtils.getInstance().setWindowOpen(true);
        // 初始化WindowManager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 加载悬浮窗布局
        windowView = LayoutInflater.from(this).inflate(R.layout.window_clock, null);
        bg_view = windowView.findViewById(R.id.bg_view);
        bg_image_iv = windowView.findViewById(R.id.bg_image_iv);
        time_tv = windowView.findViewById(R.id.time_tv);
        logo_layout = windowView.findViewById(R.id.logo_layout);
        logo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context,
                // which has no task of its own.
                Intent intent = new Intent(getApplicationContext(), HomeNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        });
        date_tv = windowView.findViewById(R.id.date_tv);
        title_tv = windowView.findViewById(R.id.title_tv);

        // getDimension returns pixels as a float; the cast drops the fraction.
        min_width = (int) getApplicationContext().getResources().getDimension(R.dimen.window_width);
        min_height = (int) getApplicationContext().getResources().getDimension(R.dimen.window_height);
        // 初始化窗口尺寸
        initialWidth = min_width;
        initialHeight = min_height;

        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while the window still
        // receives touches.
        params = new WindowManager.LayoutParams(
                initialWidth,
                initialHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ,
                PixelFormat.TRANSLUCENT);

        // With END gravity, x is measured from the right edge, so 50 and 50 place the window 50 px
        // from the top and 50 px from the right.
        params.gravity = Gravity.TOP | Gravity.END;
        params.x = 50;
        params.y = 50;
        // The content starts at 88% size and is applied to the view before it is added.
        scaleFactor = 0.88F;

        // The detector must exist before setupTouchListeners, because the touch handler reads it
        // on every event.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        setupTouchListeners();

        windowView.setScaleX(scaleFactor);
        windowView.setScaleY(scaleFactor);

        //设置布局背景
        windowView.setBackground(getResources().getDrawable(R.drawable.drawable_transparent));
        // Skin and timer are set up before addView, so the first frame already shows the right
        // colors and time. If addView fails, stopSelf leads to onDestroy, which cancels the timer.
        initClock();
        startTimerTask();
        try {
            // If the overlay permission is missing, addView throws; the error is logged and the
            // service, with no window to show, stops.
            windowManager.addView(windowView, params);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    private void setupTouchListeners() {
        windowView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 处理缩放手势
                scaleGestureDetector.onTouchEvent(event);

                switch (event.getActionMasked()) {
                    // Consuming ACTION_DOWN is what lets the following ACTION_MOVE events reach
                    // this listener.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 只有在不进行缩放操作时才处理移动
                        if (!scaleGestureDetector.isInProgress()) {
                            // x is measured from the right edge, so it shrinks as the finger moves
                            // right. Example: start x 50, finger 30 px right gives x 20. y grows
                            // downward, from the top.
                            params.x = initialX - (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);
                            windowManager.updateViewLayout(windowView, params);
                        }
                        return true;
                }
                // Up, cancel and extra-pointer events are not consumed here.
                return false;
            }
        });
    }

    /**
     * Multiplies the stored factor by each step of the pinch and clamps it.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 计算新的缩放因子
            scaleFactor *= detector.getScaleFactor();
            // 限制缩放范围
            scaleFactor = Math.max(0.66f, Math.min(scaleFactor, 1.0f));

            // 应用缩放变换到窗口视图
            windowView.setScaleX(scaleFactor);
            // Only the view is scaled; the window keeps its original width and height, so the
            // content shrinks inside it.
            windowView.setScaleY(scaleFactor);

            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer first means no further heartbeats are posted while the view is being
        // torn down.
        cancelTimerTask();
        WatchSPUtils.getInstance().setWindowOpen(false);
        if (windowView != null && windowView.getParent() != null && windowManager != null) {
            // A view that addView failed to add has no parent and is not removed.
            windowManager.removeView(windowView);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads every skin setting once so the window opens in the stored look; each event handler
     * below repeats one part of this, so both places must change together.
     */
    private void initClock(){
        //设置背景色
        bg_view.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
        // An empty or missing image path hides the image view, so only the background color shows.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getBgImage())){
            bg_image_iv.setVisibility(View.VISIBLE);
            Glide.with(ClockService.this).load(WatchSPUtils.getInstance().getBgImage()).into(bg_image_iv);
        }else {
            bg_image_iv.setVisibility(View.GONE);
        }
        //设置字体颜色
        time_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        date_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        title_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));

        //时钟尺寸
        time_tv.setTextSize(SizeUtils.getInstance().getSkinTextSizeClockService());
        //设置日期
        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? View.VISIBLE : View.GONE);
        // The date is set here, and the heartbeat below refreshes it with the time.
        date_tv.setText(DateUtils.getInstance().getCurrentMonthDayWeek());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clockServiceHeartEvent(ClockServiceHeartEvent clockServiceHeartEvent) {
        // Runs on the main thread for each 100 ms heartbeat, so the shown minute or date changes
        // within about a tenth of a second.
        String currentTime = DateUtils.getInstance().getCurrentClock();
        time_tv.setText(currentTime);
        date_tv.setText(DateUtils.getInstance().getCurrentMonthDayWeek());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinTextColorEvent(SkinTextColorEvent event){
        time_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        date_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        title_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinBgColorEvent(SkinBgColorEvent event){
        // Only the plain background color changes; the image view is left as it is.
        bg_view.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinBgImageEvent(SkinBgImageEvent event){
        // Same branch as initClock: a non-empty stored path loads the image, and an empty one
        // hides it.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getBgImage())){
            bg_image_iv.setVisibility(View.VISIBLE);
            Glide.with(ClockService.this).load(WatchSPUtils.getInstance().getBgImage()).into(bg_image_iv);
        }else {
            bg_image_iv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinTextSizeEvent(SkinTextSizeEvent event){
        // Only the time size follows the setting; the date and title sizes stay as laid out.
        time_tv.setTextSize(SizeUtils.getInstance().getSkinTextSizeClockService());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeClockEvent(HomeClockEvent clockEvent){
        // Only the date's visibility is refreshed; its text keeps updating through the heartbeat.
        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancels any running timer first, so there is never more than one. New objects are always
     * built, because java.util.Timer and TimerTask cannot be scheduled again once cancelled. The
     * first run is immediate, then every 100 ms.
     */
    private void startTimerTask(){
        cancelTimerTask();
        if (timer == null){
            timer = new Timer();
        }
        if (task == null){
            task = new TimerTask() {
                @Override
                public void run() {
                    // Posted from the Timer thread; the MAIN thread mode moves delivery to the UI
                    // thread, where views may be touched.
                    EventBus.getDefault().post(new ClockServiceHeartEvent());
                }
            };
        }
        timer.schedule(task,0,100);
    }

    /**
     * Does nothing when no timer exists. Nulling both references makes the next startTimerTask
     * create fresh ones.
     */
    private void cancelTimerTask(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
            task = null;
        }
    }
}
