package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvivik.xchxfz.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: the manifest's Application is already created,
 * the launcher activity is started from the package manager, and each activity the app starts is
 * brought to the front in turn. Shared by the start (Start) and the tests.
 */
public class AppDriver {

    private static StubServer server;
    /** The Application that freshProcess last ran for. */
    private static Application freshFor;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppDriver() {
        freshProcess();
    }

    /**
     * Robolectric runs all tests of a JVM in one class loader and only makes a new Application per
     * test, so the app's static fields (singletons holding the last test's preferences, database,
     * listeners and timers) and EventBus's default bus would outlive their test, where Android
     * starts a new process. Once per Application this lets the last test's HTTP calls end (their
     * callbacks run into a fresh bus no page listens to), stops the timers the app's singletons
     * hold, clears the static fields of the app's and stand-ins' classes (all start out null, 0
     * or false) except those already holding this Application, and drops the default EventBus.
     */
    private void freshProcess() {
        if (freshFor == app) return;
        freshFor = app;
        dropDefaultEventBus();
        try {
            Field f = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            f.setAccessible(true);
            ThreadPoolExecutor http = ((org.xutils.common.task.PriorityExecutor) f.get(null)).getThreadPoolExecutor();
            long end = System.currentTimeMillis() + 10000;
            do {
                settle(20);
            } while ((http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ClassLoader loader = AppDriver.class.getClassLoader();
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path dir = Paths.get(root);
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".java"))::iterator) {
                    String name = dir.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.java$", "");
                    if (!name.startsWith("server.")) clearStatics(Class.forName(name, false, loader));
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        dropDefaultEventBus();
    }

    private static void dropDefaultEventBus() {
        try {
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void clearStatics(Class<?> c) {
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
            try {
                f.setAccessible(true);
                Object value = f.get(null);
                if (value == null || value == app) continue;
                if (!f.getType().isPrimitive()) {
                    for (Field t : value.getClass().getDeclaredFields()) {
                        if (t.getType() == Timer.class && !Modifier.isStatic(t.getModifiers())) {
                            t.setAccessible(true);
                            Timer timer = (Timer) t.get(value);
                            if (timer != null) timer.cancel();
                        }
                    }
                    f.set(null, null);
                } else if (f.getType() == boolean.class) {
                    f.setBoolean(null, false);
                } else {
                    f.set(null, f.getType() == char.class ? (Object) (char) 0 : (Object) (byte) 0);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException(c.getName() + "." + f.getName(), e);
            }
        }
    }

    /** Starts the server stand-in once per JVM and points the app's BASE_URL at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.base_url", server.baseUrl());
        }
        return server;
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        // As on Android, an activity that has finished is destroyed once another comes to the
        // front (Robolectric leaves that to the test), so it no longer receives events.
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.destroy();
        }
        try {
            // An implicit intent goes to the activity that the manifest resolves it to.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the start: launches the app, agrees to the first-run agreement and waits for the home. */
    public MainActivity home() {
        server();
        launch();
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(com.leon.base.R.id.tv_agree).performClick();
        return waitFor(MainActivity.class, 20000);
    }

    /** Lets the main looper and the app's background work (HTTP, downloads) run for about ms. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app asked to start, or null; that activity is started and returned. */
    public Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The controller that started this activity. */
    public ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("not started: " + activity);
    }

    /** Where a view shows in its window, after the scaling of it and its parents. */
    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float scale = 1;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) scale *= v.getScaleX();
        return new Rect(at[0], at[1], at[0] + Math.round(view.getWidth() * scale), at[1] + Math.round(view.getHeight() * scale));
    }

    /** A finger's tap at (x, y) of a view, delivered through its touch dispatch. */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Settles until the app starts an activity of class c (other activities it starts on the way are started too). */
    public <T extends Activity> T waitFor(Class<T> c, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(100);
            Activity a;
            while ((a = next()) != null) {
                if (c.isInstance(a)) return c.cast(a);
            }
        }
        return null;
    }

    /** Draws a window's decor view into a PNG file (needs @GraphicsMode(NATIVE) for real pixels). */
    public static File screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
