package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;

import com.leon.base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The app's start on this machine, where Robolectric is the host (see README): runs the server
 * stand-in, boots the app through its manifest (App, then the launcher SplashActivity), agrees to
 * the first-run agreement as a user would, lets the startup run, prints each activity that comes
 * to the front and saves a PNG of each screen under target/screens/. Not a test: no assertions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + AppDriver.server().baseUrl());
        AppDriver driver = new AppDriver();
        System.out.println("application: " + driver.app.getClass().getName());
        Activity activity = driver.launch();
        int n = 0;
        while (activity != null && n < 10) {
            driver.settle(1500);
            System.out.println("front: " + activity.getClass().getName());
            File png = AppDriver.screenshot(activity.getWindow().getDecorView(), new File("target/screens/" + (++n) + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("saved: " + png.getPath());
            if (n == 1 && !SPUtils.getInstance(activity).getUserAgree()) {
                // The first-run agreement dialog: save it, then agree as the user would.
                Dialog dialog = ShadowDialog.getLatestDialog();
                AppDriver.screenshot(dialog.getWindow().getDecorView(), new File("target/screens/1-agreement.png"));
                dialog.findViewById(com.leon.base.R.id.tv_agree).performClick();
                System.out.println("agreed to the user agreement");
            }
            driver.settle(3000);
            activity = driver.next();
        }
    }
}
