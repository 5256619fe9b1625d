package com.telvivik.xchxfz;

import com.telvivik.xchxfz.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app boots through its manifest: App is the Application and SplashActivity the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootsThroughTheManifest() {
        AppDriver.server();
        AppDriver driver = new AppDriver();
        assertTrue(driver.app instanceof App);
        assertSame(driver.app, App.app);
        assertTrue(driver.launch() instanceof SplashActivity);
    }
}
