/*
 * Tracks whether the app is in the foreground from activity resume and pause events, and tells
 * registered listeners on each change. A pause schedules a delayed check on the main thread; a
 * resume within the delay cancels it, so moving between activities never counts as leaving. All
 * state lives in the single instance made by init, and the lifecycle callbacks and the delayed
 * check all run on the main thread.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用前后台切换监听。页面 onResume 时在前台；页面 onPause 后短时间内没有别的页面 onResume，
 * 即进入后台（页面之间跳转不算）。在应用运行中注册，所以开始时算在前台
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds. Example: a pause at t=0 posts a check for t=500; the next activity resumes at
     * t=120, clears paused and removes the check, so nothing is reported.
     */
    private static final long CHECK_DELAY = 500;

    private static ForegroundCallbacks instance;

    /**
     * Copy-on-write lets listeners be added while a notification loop is iterating.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean foreground = true;
    private boolean paused = false;
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * 注册到 Application，只注册一次
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is overwritten, so only a real background-to-foreground change
        // notifies; resumes while already in front do not.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // The old check is removed before a new one is posted, so at most one check is pending.
        check = new Runnable() {
            @Override
            public void run() {
                // Both flags are checked: paused catches a resume that got in first, and
                // foreground keeps onBecameBackground from firing twice in a row.
                if (foreground && paused) {
                    foreground = false;
                    for (Listener listener : listeners) {
                        listener.onBecameBackground();
                    }
                }
            }
        };
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
