package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.leon.base.R;
import com.leon.base.activity.GuideActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.dialog.UserAgreeDialog;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.VipActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 2, 3, 22 and the splash ads of 21: from the launcher through the first-run agreement and
 * BaseSplashActivity's startup chain to the home, the guide or the agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer server;
    private AppDriver driver;

    @Before
    public void newProcess() {
        server = AppDriver.server();
        driver = new AppDriver();
    }

    /** Jobs 1, 21 (splash ads), 22: refusing waits; the next start asks again; agreeing runs the chain with ads on. */
    @Test
    public void refuseWaitsThenAgreeRunsTheChainWithAdsToHome() {
        int asked = server.received("getAppInteface").size();
        int adConfigs = server.received("getAdLocationConfigurationInformation").size();
        Activity splash = driver.launch();
        driver.settle(200);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof UserAgreeDialog && refused.isShowing());
        refused.findViewById(R.id.tv_cancel).performClick();
        driver.settle(300);
        assertFalse(refused.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(driver.next());
        assertEquals(asked, server.received("getAppInteface").size());

        // The user leaves (back closes the splash) and starts the app again: it asks again.
        splash.onBackPressed();
        driver.started.get(0).pause().stop().destroy();
        driver.launch();
        driver.settle(200);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotSame(refused, agreement);
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agree).performClick();
        // Ad SDK on (server feature 5): splash and second splash both end in no-fill, then home.
        assertNotNull(driver.waitFor(MainActivity.class, 20000));

        // Job 22: AppLog's id and Umeng's key are the server's, Umeng is initialised, OAID is empty.
        SPUtils sp = SPUtils.getInstance(driver.app);
        assertTrue(sp.getAdSDKInit());
        assertEquals("680001", sp.getAdsparkId());
        assertEquals("stub0000000000000000umeng", UMConfigure.sAppkey);
        assertEquals(Utils.getInstance().getChannelName(driver.app), UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(sp.getOaid() == null || sp.getOaid().isEmpty());
        List<Map<String, Object>> sent = server.received("getAdLocationConfigurationInformation");
        for (Map<String, Object> request : sent.subList(adConfigs, sent.size())) {
            assertTrue(request.get("fileId") == null || "".equals(request.get("fileId")));
        }
    }

    /** Job 1: with the ad SDK off (server feature 5) the chain goes home straight after the ad config. */
    @Test
    public void adSdkOffGoesHome() {
        server.setFeature(5, false);
        try {
            assertNotNull(driver.home());
            assertFalse(SPUtils.getInstance(driver.app).getAdSDKInit());
        } finally {
            server.setFeature(5, true);
        }
    }

    /** Job 3: each link opens its server page in WebActivity; two taps are reported as a two-dot at start. */
    @Test
    public void agreementLinksOpenTheServerPages() throws Exception {
        int vpn = server.received("upDate/vpnAndTwoDot").size();
        driver.launch();
        driver.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);

        WebActivity web = tapLink(content, "《用户协议》");
        assertEquals("用户协议", web.getIntent().getStringExtra("title"));
        String url = web.getIntent().getStringExtra("url");
        assertEquals(server.baseUrl() + "/agreement/2.html", url);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>用户协议</h1>"));
        }
        web = tapLink(content, "《隐私政策》");
        assertEquals("隐私协议", web.getIntent().getStringExtra("title"));
        assertEquals(server.baseUrl() + "/agreement/1.html", web.getIntent().getStringExtra("url"));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertNotNull(driver.waitFor(MainActivity.class, 20000));
        List<Map<String, Object>> sent = server.received("upDate/vpnAndTwoDot");
        assertEquals("1", sent.get(vpn).get("isTwoDot"));
        assertTrue(SPUtils.getInstance(driver.app).getShuangDianHttpUp());
    }

    /** Job 2: second splash without the first and the guide unshown: the server's guide, then the VIP offer. */
    @Test
    public void guideShowsTheServerImagesThenTheVipOffer() throws Exception {
        walkGuide(guide(true), true);
        VipActivity vip = driver.waitFor(VipActivity.class, 5000);
        assertNotNull(vip);
        assertEquals(1, vip.getIntent().getIntExtra("from_guide", 0));
        assertTrue(SPUtils.getInstance(driver.app).getGuideIsShow());
    }

    /** Job 2: with the VIP offer off (server feature 0) the guide ends at the home. */
    @Test
    public void guideEndsAtHomeWhenTheVipOfferIsOff() throws Exception {
        walkGuide(guide(false), false);
        assertNotNull(driver.waitFor(MainActivity.class, 5000));
    }

    /** Job 1: with the server unreachable every step fails over to the next and the app still gets home. */
    @Test
    public void serverDownStillReachesHome() throws Exception {
        ProxySelector normal = ProxySelector.getDefault();
        int dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", dead));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            assertNotNull(driver.home());
            SPUtils sp = SPUtils.getInstance(driver.app);
            assertNull(sp.getAdsparkId());
            // The failed OAID config stores the device's own OAID: none here, so empty.
            assertEquals("", sp.getOaid());
        } finally {
            ProxySelector.setDefault(normal);
        }
    }

    // ---- helpers ----

    private WebActivity tapLink(TextView content, String title) {
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf(title);
        ClickableSpan link = null;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + title.length()) link = span;
        }
        assertNotNull("a link covers " + title, link);
        link.onClick(content);
        return driver.waitFor(WebActivity.class, 5000);
    }

    /** Launches and agrees with the first splash ad off and the second on, so the chain reaches pageJump. */
    private GuideActivity guide(boolean vipOffer) {
        server.setAdShow(1, false);
        server.setFeature(0, vipOffer);
        try {
            driver.launch();
            driver.settle(200);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            return driver.waitFor(GuideActivity.class, 20000);
        } finally {
            server.setAdShow(1, true);
            server.setFeature(0, true);
        }
    }

    /** Taps through the guide's pages; with check, each page must show the server's image for it. */
    @SuppressWarnings("unchecked")
    private void walkGuide(GuideActivity guide, boolean check) throws Exception {
        assertNotNull(guide);
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/guide.json")), StandardCharsets.UTF_8);
        List<Map<String, Object>> pages = new Gson().fromJson(json.replace("{base}", server.baseUrl()), List.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(pages.size(), pager.getAdapter().getCount());
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(i, pager.getCurrentItem());
            driver.settle(50);
            Fragment page = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
            ImageView image = page.getView().findViewById(R.id.guide_iv);
            if (check) {
                Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
                Bitmap served;
                try (InputStream in = new URL((String) pages.get(i).get("imageUrl")).openStream()) {
                    served = BitmapFactory.decodeStream(in);
                }
                assertEquals(served.getWidth(), shown.getWidth());
                assertEquals(served.getPixel(0, 0), shown.getPixel(0, 0));
            }
            image.performClick();
        }
    }
}
