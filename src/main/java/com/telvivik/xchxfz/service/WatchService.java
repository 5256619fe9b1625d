/*
 * Shows a floating watch face over other apps that can be dragged and pinch-scaled. onStartCommand
 * registers with EventBus and calls showWindow. showWindow inflates the layout, applies the stored
 * background and text alpha, sets up touch handling and adds the overlay window. Later
 * WatchServiceEvent messages pick by type what to refresh: date visibility or one of the two
 * alphas, each re-read from WatchSPUtils rather than taken from the event. onDestroy clears the
 * window-open flag, removes the view if attached and unregisters. Drawing the watch itself is left
 * to the WatchViewWindow view.
 */
package com.telvivik.xchxfz.service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.WatchServiceEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.WatchViewWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchService extends Service {

    /**
     * Root of the overlay layout; it stays null until showWindow runs.
     */
    private View windowView;
    private WindowManager windowManager;
    private View bg_view;
    private WatchViewWindow watch_view_window;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Current view scale: reset to 0.88 in showWindow and kept within 0.66 to 1.0 by
     * ScaleListener.
     */
    private float scaleFactor = 1.0f;
    private int initialWidth;
    private int initialHeight;
    private int min_width,min_height;
    /**
     * Shared by showWindow and the drag handler, which changes x and y in place and re-applies
     * them.
     */
    private WindowManager.LayoutParams params;

    private float bg_alpha;
    private float text_alpha;

    public WatchService() {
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
        // The window is only created on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showWindow();
        }
        return START_NOT_STICKY;
    }

    private void showWindow() {
        // The flag is set before the view is added; onDestroy clears it again if addView fails and
        // the service stops.
        WatchSPUtils.getInstance().setWindowOpen(true);
        // 初始化WindowManager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 加载悬浮窗布局
        windowView = LayoutInflater.from(this).inflate(R.layout.window_watch, null);
        bg_view = windowView.findViewById(R.id.bg_view);
        watch_view_window = windowView.findViewById(R.id.watch_view_window);

        // Alphas are read from WatchSPUtils before the window appears, so it opens with the stored
        // transparency; bg_view fades the background separately from the watch text.
        bg_alpha = WatchSPUtils.getInstance().getWindowBgAlpha();
        bg_view.setAlpha(bg_alpha);
        text_alpha = WatchSPUtils.getInstance().getWindowTextAlpha();
        watch_view_window.setTextAlpha(text_alpha);

        min_width = (int) getApplicationContext().getResources().getDimension(R.dimen.window_width);
        min_height = (int) getApplicationContext().getResources().getDimension(R.dimen.window_height);
        // 初始化窗口尺寸
        initialWidth = min_width;
        initialHeight = min_height;

        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while touches still reach
        // the window.
        params = new WindowManager.LayoutParams(
                initialWidth,
                initialHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ,
                PixelFormat.TRANSLUCENT);

        // With END gravity, x is an offset from the right edge: 50 and 50 mean 50 px from the top
        // and 50 px from the right.
        params.gravity = Gravity.TOP | Gravity.END;
        params.x = 50;
        params.y = 50;
        scaleFactor = 0.88F;

        // The detector must exist before setupTouchListeners, because the handler feeds it every
        // event.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        setupTouchListeners();

        windowView.setScaleX(scaleFactor);
        windowView.setScaleY(scaleFactor);
       // If the overlay permission is missing, addView throws; the error is logged and the
       // service, with no window to show, stops.
       try {
           windowManager.addView(windowView, params);
       }catch (Exception e){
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
                    // Consuming ACTION_DOWN lets the rest of the gesture, including ACTION_MOVE,
                    // reach this listener.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // 只有在不进行缩放操作时才处理移动
                        if (!scaleGestureDetector.isInProgress()) {
                            // x counts from the right edge, so moving the finger right lowers it.
                            // Example: start x 50, finger 30 px right gives x 20. y counts down
                            // from the top.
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
     * Multiplies the stored factor by each step of the pinch, clamps it and applies it to the
     * view.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 计算新的缩放因子
            scaleFactor *= detector.getScaleFactor();
            // 限制缩放范围
            scaleFactor = Math.max(0.66f, Math.min(scaleFactor, 1.0f));
            Log.d("watch_service_window", "scaleFactor " + scaleFactor);

            // 应用缩放变换到窗口视图
            windowView.setScaleX(scaleFactor);
            // Only the view is scaled; the window stays at its original width and height.
            windowView.setScaleY(scaleFactor);

            return true;
        }
    }

    /**
     * The zero-duration animator set moves both scales from 1.0 to the current scaleFactor in a
     * single step, with no visible transition.
     */
    private void scaleAnimator(){
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(windowView, "scaleX", 1.0f, scaleFactor);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(windowView, "scaleY", 1.0f, scaleFactor);

        // 创建动画集合并设置动画时长
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(animScaleX, animScaleY);
        scaleDown.setDuration(0);

        // 启动动画
        scaleDown.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void watchServiceEvent(WatchServiceEvent watchServiceEvent){
        switch (watchServiceEvent.getType()){
            case 1://日期改变
                watch_view_window.dateVisiable();
                break;
            case 2://背景透明度
                // The new value is read from WatchSPUtils, not from the event, so it must be saved
                // there before the event is posted.
                bg_alpha = WatchSPUtils.getInstance().getWindowBgAlpha();
                Log.d("watch_service","背景透明度 "+bg_alpha);
                bg_view.setAlpha(bg_alpha);
                break;
            case 3://字体透明度
                text_alpha = WatchSPUtils.getInstance().getWindowTextAlpha();
                watch_view_window.setTextAlpha(text_alpha);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in showWindow, including when addView failed.
        WatchSPUtils.getInstance().setWindowOpen(false);
        // A view that addView failed to add has no parent and is not removed.
        if (windowView != null && windowView.getParent() != null && windowManager != null) {
            windowManager.removeView(windowView);
        }
        EventBus.getDefault().unregister(this);
    }
}
