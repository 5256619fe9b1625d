package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telvivik.xchxfz.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: the manifest's Application is already created,
 * the launcher activity is started from the package manager, and each activity the app starts is
 * brought to the front in turn. Shared by the start (Start) and the tests.
 */
public class AppDriver {

    private static StubServer server;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * A fresh start for each test. Robolectric gives each test fresh preference files and drops the
     * main looper's pending messages, but static state of the app and its libraries survives:
     * SPUtils and WatchSPUtils keep the SharedPreferences of the first test (they are opened again
     * here on this test's files, before an earlier test's timers can open them on its context), and
     * EventBus's default bus keeps the earlier tests' subscribers and, when a main-thread delivery
     * was pending at the end of a test, waits for that dropped message and delivers nothing to the
     * main thread again (dropped here; the app makes a new one).
     */
    public AppDriver() {
        clearStatic(com.leon.base.utils.SPUtils.class, "sp");
        clearStatic(com.leon.base.utils.SPUtils.class, "editor");
        com.leon.base.utils.SPUtils.getInstance(app);
        clearStatic(com.telvivik.xchxfz.utils.WatchSPUtils.class, "sp");
        clearStatic(com.telvivik.xchxfz.utils.WatchSPUtils.class, "editor");
        com.telvivik.xchxfz.utils.WatchSPUtils.getInstance();
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
    }

    private static void clearStatic(Class<?> c, String field) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
