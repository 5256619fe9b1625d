package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.dialog.NoticeDialog;
import com.leon.base.utils.SPUtils;
import com.telvivik.xchxfz.activity.ClockScreenActivity;
import com.telvivik.xchxfz.activity.CountDownActivity;
import com.telvivik.xchxfz.activity.CountDownScreenActivity;
import com.telvivik.xchxfz.activity.HomeNewActivity;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.ThemeActivity;
import com.telvivik.xchxfz.activity.TimerScreenActivity;
import com.telvivik.xchxfz.activity.UnLockAcivity;
import com.telvivik.xchxfz.activity.VipActivity;
import com.telvivik.xchxfz.dialog.OverlayPermissionDialog;
import com.telvivik.xchxfz.dialog.SkinDialog;
import com.telvivik.xchxfz.dialog.UnLockDialog;
import com.telvivik.xchxfz.fragment.ClockFragment;
import com.telvivik.xchxfz.fragment.HomeBottomClockFragment;
import com.telvivik.xchxfz.fragment.HomeBottomCountDownFragment;
import com.telvivik.xchxfz.fragment.HomeBottomTimerFragment;
import com.telvivik.xchxfz.fragment.HomeTopClockFragment;
import com.telvivik.xchxfz.fragment.HomeTopCountDownFragment;
import com.telvivik.xchxfz.fragment.HomeTopTimerFragment;
import com.telvivik.xchxfz.service.ClockService;
import com.telvivik.xchxfz.utils.DateUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telvivik.xchxfz.AppDriver.inWindow;
import static com.telvivik.xchxfz.AppDriver.touch;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home pages from the start (issue 5): MainActivity's themed flip clock with its tick sound and
 * theme picker, the clock page, the home stopwatch and countdown, the floating clock, the skin
 * dialog on HomeNewActivity and the unlock of VIP items; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final AppDriver driver = new AppDriver();

    /** Job 4: the home shows the six flip digits of the current time in theme 0, ticking with a sound. */
    @Test
    public void homeShowsThemedFlipClockTickingWithSound() {
        AtomicLong soundBytes = new AtomicLong();
        ShadowAudioTrack.OnAudioDataWrittenListener sound = (track, audio, format) -> soundBytes.addAndGet(audio.length);
        ShadowAudioTrack.addAudioDataListener(sound);
        try {
            View home = driver.home().findViewById(R.id.hour_left_hfv).getRootView();
            driver.settle(300);
            String first = assertShowsNow(home);
            driver.settle(1200);
            assertNotEquals(first, assertShowsNow(home));
            // theme 0: dark digits
            assertEquals(home.getResources().getColor(R.color.color_232323), digit(home, R.id.second_right_hfv).getCurrentTextColor());
            driver.settle(300);
            assertTrue("tick sound played", soundBytes.get() > 0);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(sound);
        }
    }

    /** Jobs 4 and 14: without VIP a theme opens the unlock dialog; the ad ends unrewarded, VIP is offered; with VIP it is applied. */
    @Test
    public void themeIsChosenWhereTheGateAllowsElseUnlockDialog() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.theme_iv));
        ThemeActivity theme = (ThemeActivity) driver.next();
        ActivityController<?> themeController = driver.started.get(driver.started.size() - 1);
        driver.settle(100);

        clickItem(theme.findViewById(R.id.recycler_view), 3, R.id.item_layout);
        UnLockDialog unlock = (UnLockDialog) ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        assertShowsWord(unlock.findViewById(R.id.ad_iv), "看视频解锁");
        tap(unlock.findViewById(R.id.ad_iv));
        driver.settle(100);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog && notice.isShowing());
        assertEquals(theme.getString(R.string.unlock_ad_notice), ((TextView) notice.findViewById(com.leon.base.R.id.title_tv)).getText().toString());
        assertEquals(0, WatchSPUtils.getInstance().getThemeIndex());

        clickItem(theme.findViewById(R.id.recycler_view), 3, R.id.item_layout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.vip_iv));
        assertEquals(VipActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        // Back from the purchase as a paid member (set by the test only): the chosen theme applies.
        SPUtils.getInstance(theme).setLoginSuccess(true);
        SPUtils.getInstance(theme).setVip(true);
        themeController.pause().resume();
        driver.settle(100);
        assertTrue(theme.isFinishing());
        assertEquals(3, WatchSPUtils.getInstance().getThemeIndex());
        assertEquals(home.getResources().getColor(R.color.color_ffffff), digit(home.findViewById(R.id.hour_left_hfv).getRootView(), R.id.hour_left_hfv).getCurrentTextColor());
    }

    /** Job 5: the clock page changes format, 12/24 h, date and colours, and opens the full-screen clock. */
    @Test
    public void clockPageChangesFormatHoursDateColoursAndGoesFullScreen() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_clock_page_tv));
        View top = view(home, HomeTopClockFragment.class);
        View bottom = view(home, HomeBottomClockFragment.class);
        TextView time = top.findViewById(R.id.time_tv);
        driver.settle(200);
        assertClock("hh:mm", time.getText().toString());

        tap(bottom.findViewById(R.id.clock_format_hms_tv));
        driver.settle(200);
        assertClock("hh:mm:ss", time.getText().toString());
        tap(bottom.findViewById(R.id.clock_system_switch_iv));
        driver.settle(200);
        assertClock("HH:mm:ss", time.getText().toString());

        assertEquals(View.VISIBLE, top.findViewById(R.id.date_tv).getVisibility());
        tap(bottom.findViewById(R.id.date_show_switch_iv));
        assertEquals(View.GONE, top.findViewById(R.id.date_tv).getVisibility());

        clickItem(bottom.findViewById(R.id.text_color_rv), 3, R.id.color_btn);
        clickItem(bottom.findViewById(R.id.bg_color_rv), 5, R.id.color_btn);
        int red = home.getResources().getColor(R.color.color_f91b1b);
        int blue = home.getResources().getColor(R.color.color_208cf8);
        assertEquals(red, time.getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) top.findViewById(R.id.root_layout).getBackground()).getColor());

        tap(top.findViewById(R.id.amplify_iv));
        Activity screen = driver.next();
        assertTrue(screen instanceof ClockScreenActivity);
        driver.settle(200);
        TextView screenTime = screen.findViewById(R.id.time_tv);
        assertClock("HH:mm:ss", screenTime.getText().toString());
        assertEquals(red, screenTime.getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) screen.findViewById(R.id.root_layout).getBackground()).getColor());
        assertEquals(View.GONE, screen.findViewById(R.id.date_tv).getVisibility());
    }

    /** Job 5: ticks the full-screen clock queued as it closed are dropped once it is collected. */
    @Test
    public void ticksQueuedByAClosedFullScreenClockAreDropped() throws Exception {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_clock_page_tv));
        tap(view(home, HomeTopClockFragment.class).findViewById(R.id.amplify_iv));
        Activity screen = driver.next();
        assertTrue(screen instanceof ClockScreenActivity);
        tap(screen.findViewById(R.id.reduce_iv));
        ActivityController<? extends Activity> controller = driver.controller(screen).pause().stop();
        Thread.sleep(300); // its timer queues ticks for the main looper, which runs them after the collection
        controller.destroy();
        driver.started.remove(controller);
        WeakReference<Activity> gone = new WeakReference<>(screen);
        screen = null;
        controller = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(gone.get());
        driver.settle(100);
    }

    /** Job 6: the home stopwatch runs, pauses, resets and opens its full screen, which goes on from it. */
    @Test
    public void homeStopwatchRunsPausesResetsAndGoesFullScreen() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_clock_page_tv));
        View clock = view(home, ClockFragment.class);
        View top = view(home, HomeTopTimerFragment.class);
        View bottom = view(home, HomeBottomTimerFragment.class);
        TextView time = top.findViewById(R.id.time_tv);
        TextView startPause = bottom.findViewById(R.id.start_pause_tv);
        tap(clock.findViewById(R.id.tab_timer_tv));

        long started = System.currentTimeMillis();
        tap(startPause);
        driver.settle(1200);
        assertEquals("暂停", startPause.getText().toString());
        assertEquals("00:00:01", time.getText().toString());
        // Switching tabs shows the tab ad (every third switch), which must not tick the stopwatch.
        tap(clock.findViewById(R.id.tab_countdown_tv));
        tap(clock.findViewById(R.id.tab_timer_tv));
        driver.settle(200);
        assertTrue(time.getText().toString(), seconds(time) <= 1 + (System.currentTimeMillis() - started) / 1000);
        driver.settle(1000);
        assertTrue(seconds(time) >= 2);

        tap(startPause);
        String paused = time.getText().toString();
        driver.settle(1100);
        assertEquals("开始", startPause.getText().toString());
        assertEquals(paused, time.getText().toString());

        tap(top.findViewById(R.id.amplify_iv));
        Activity screen = driver.next();
        assertTrue(screen instanceof TimerScreenActivity);
        TextView screenTime = screen.findViewById(R.id.time_tv);
        TextView screenStart = screen.findViewById(R.id.start_pause_tv);
        assertEquals(paused, screenTime.getText().toString());
        tap(screenStart);
        driver.settle(1200);
        assertEquals("暂停", screenStart.getText().toString());
        assertEquals(seconds(time) + 1, seconds(screenTime));
        tap(screen.findViewById(R.id.reset_tv));
        assertEquals("00:00:00", screenTime.getText().toString());
        assertEquals("开始", screenStart.getText().toString());

        tap(bottom.findViewById(R.id.reset_tv));
        assertEquals("00:00:00", time.getText().toString());
        assertEquals("开始", startPause.getText().toString());
    }

    /** Job 7: the home countdown is set on its wheels, runs, pauses, resets and opens its full screen. */
    @Test
    public void homeCountdownRunsPausesResetsAndGoesFullScreen() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_clock_page_tv));
        View clock = view(home, ClockFragment.class);
        View top = view(home, HomeTopCountDownFragment.class);
        View bottom = view(home, HomeBottomCountDownFragment.class);
        TextView time = top.findViewById(R.id.time_tv);
        TextView startPause = bottom.findViewById(R.id.start_pause_tv);
        tap(clock.findViewById(R.id.tab_countdown_tv));
        driver.settle(50);

        View wheel = bottom.findViewById(R.id.second_loop_view);
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() - 1);
        frames(wheel, 600);
        assertEquals("00:00:02", time.getText().toString());

        tap(startPause);
        driver.settle(1200);
        assertEquals("暂停", startPause.getText().toString());
        assertEquals("00:00:01", time.getText().toString());
        tap(startPause);
        driver.settle(1100);
        assertEquals("开始", startPause.getText().toString());
        assertEquals("00:00:01", time.getText().toString());

        tap(top.findViewById(R.id.amplify_iv));
        Activity screen = driver.next();
        assertTrue(screen instanceof CountDownScreenActivity);
        TextView screenTime = screen.findViewById(R.id.time_tv);
        TextView screenStart = screen.findViewById(R.id.start_pause_tv);
        assertEquals("00:00:01", screenTime.getText().toString());
        tap(screenStart);
        assertEquals("暂停", screenStart.getText().toString());
        driver.settle(1500);
        assertEquals("00:00:00", screenTime.getText().toString());
        assertEquals("开始", screenStart.getText().toString());
        tap(screen.findViewById(R.id.reset_tv));
        assertEquals("00:00:01", screenTime.getText().toString());
        tap(screen.findViewById(R.id.reduce_iv));
        assertTrue(screen.isFinishing());

        // The home countdown ends at zero and stays there.
        tap(startPause);
        driver.settle(1200);
        assertEquals("00:00:00", time.getText().toString());
        tap(bottom.findViewById(R.id.reset_tv));
        assertEquals("开始", startPause.getText().toString());
        assertEquals("00:00:00", time.getText().toString());
    }

    /** Job 7: in landscape on a phone, the flip countdown's start button is clear of the preset strip and a tap on it starts. */
    @Test
    public void flipCountdownStartsFromItsUncoveredButton() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_watch_tv));
        View menu = home.findViewById(R.id.menu_view);
        for (String screen : new String[]{"w640dp-h360dp-land", "w914dp-h411dp-land"}) {
            RuntimeEnvironment.setQualifiers(screen);
            tap(menu.findViewById(R.id.timer_iv));
            tap(menu.findViewById(R.id.count_down_tv));
            CountDownActivity countDown = driver.waitFor(CountDownActivity.class, 5000);
            driver.settle(100);
            View start = countDown.findViewById(R.id.start_tv);
            Rect button = inWindow(start);
            Rect strip = inWindow(countDown.findViewById(R.id.recycler_view));
            assertTrue(screen, strip.height() > 0 && !Rect.intersects(button, strip));
            assertTrue(screen, button.bottom <= start.getRootView().getHeight());
            touch(start.getRootView(), button.exactCenterX(), button.exactCenterY());
            ShadowLooper.idleMainLooper();
            assertEquals(screen, View.VISIBLE, countDown.findViewById(R.id.pause_tv).getVisibility());
            tap(countDown.findViewById(R.id.back_iv));
        }
    }

    /** Job 12: the floating clock asks for the overlay permission, starts once granted, stops, and its logo opens HomeNewActivity. */
    @Test
    public void floatingClockStartsWithOverlayPermissionStopsAndOpensHomeNew() {
        MainActivity home = driver.home();
        tap(home.findViewById(R.id.tab_clock_page_tv));
        TextView overlay = view(home, ClockFragment.class).findViewById(R.id.overlay_tv);
        tap(overlay);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof OverlayPermissionDialog && ask.isShowing());
        assertNull(shadowOf(driver.app).getNextStartedService());
        tap(ask.findViewById(R.id.confirm_tv));

        // The system's overlay screen: the user grants the permission and comes back.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + home.getPackageName(), request.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("关闭", overlay.getText().toString());
        ServiceController<ClockService> service = runService();
        service.startCommand(0, 2); // a second start of the running service keeps its one window
        View window = windowOf(service.get());
        driver.settle(200);
        assertClock("hh:mm", ((TextView) window.findViewById(R.id.time_tv)).getText().toString());

        tap(window.findViewById(R.id.logo_layout));
        assertTrue(driver.next() instanceof HomeNewActivity);

        tap(overlay);
        assertEquals("悬浮", overlay.getText().toString());
        assertEquals(ClockService.class.getName(), shadowOf(driver.app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());
        assertFalse(windowsOf(service.get()).contains(window));
    }

    /** Job 9 (and 14 for VIP images): the skin dialog on HomeNewActivity changes text colour, background colour, image, text size and music. */
    @Test
    public void skinDialogChangesColoursImageSizeAndMusic() {
        MainActivity home = driver.home();
        // The overlay permission was granted before: the floating clock starts at once.
        ShadowSettings.setCanDrawOverlays(true);
        tap(home.findViewById(R.id.tab_clock_page_tv));
        tap(view(home, ClockFragment.class).findViewById(R.id.overlay_tv));
        ClockService service = runService().get();
        tap(windowOf(service).findViewById(R.id.logo_layout));
        HomeNewActivity homeNew = (HomeNewActivity) driver.next();
        driver.settle(300);
        assertShowsWord(homeNew.findViewById(R.id.personal_iv), "我的");
        assertShowsWord(homeNew.findViewById(R.id.skin_iv), "皮肤");
        tap(homeNew.findViewById(R.id.skin_iv));
        Dialog skin = ShadowDialog.getLatestDialog();
        assertTrue(skin instanceof SkinDialog && skin.isShowing());
        View top = find(homeNew.getSupportFragmentManager(), HomeTopClockFragment.class).getView();
        TextView time = top.findViewById(R.id.time_tv);
        TextView windowTime = windowOf(service).findViewById(R.id.time_tv);

        clickItem(skin.findViewById(R.id.text_color_rv), 3, R.id.color_btn);
        int red = homeNew.getResources().getColor(R.color.color_f91b1b);
        assertEquals(red, time.getCurrentTextColor());
        assertEquals(red, windowTime.getCurrentTextColor());
        clickItem(skin.findViewById(R.id.bg_color_rv), 5, R.id.color_btn);
        assertEquals(homeNew.getResources().getColor(R.color.color_208cf8), ((ColorDrawable) top.findViewById(R.id.root_layout).getBackground()).getColor());

        clickItem(skin.findViewById(R.id.bg_img_rv), 1, R.id.background_image_iv);
        assertEquals(AppDriver.server().baseUrl() + "/files/bg_2.png", WatchSPUtils.getInstance().getBgImage());
        assertEquals(View.VISIBLE, top.findViewById(R.id.bg_image_iv).getVisibility());
        // A VIP image without VIP: the unlock screen; its rewarded ad ends unrewarded.
        clickItem(skin.findViewById(R.id.bg_img_rv), 4, R.id.background_image_iv);
        Activity unlock = driver.next();
        assertTrue(unlock instanceof UnLockAcivity);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ad_iv));
        driver.settle(100);
        assertEquals("激励广告播放完成才可领取奖励", ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.leon.base.R.id.toast_tv)).getText().toString());
        assertTrue(unlock.isFinishing());
        assertEquals(AppDriver.server().baseUrl() + "/files/bg_2.png", WatchSPUtils.getInstance().getBgImage());

        clickItem(skin.findViewById(R.id.text_size_rv), 2, R.id.text_size_tv);
        assertEquals(40f, time.getTextSize(), 0.01f);

        RecyclerView music = skin.findViewById(R.id.bg_music_rv);
        clickItem(music, 1, R.id.item_layout);
        assertEquals(AppDriver.server().baseUrl() + "/files/music_11.wav", WatchSPUtils.getInstance().getMusicUrl());
        assertEquals(View.VISIBLE, music.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wave_v).getVisibility());
        clickItem(music, 0, R.id.item_layout);
        assertNull(WatchSPUtils.getInstance().getMusicUrl());
    }

    /** Rules: the clock's formats in 12 and 24 h, and the countdown's carry over the hour down to zero. */
    @Test
    public void clockFormatAndCountdownRules() {
        WatchSPUtils settings = WatchSPUtils.getInstance();
        for (boolean h24 : new boolean[]{false, true}) {
            settings.setClockSystem24(h24);
            String hours = h24 ? "HH" : "hh";
            settings.setClockFormat(1);
            assertClock(hours + ":mm", DateUtils.getInstance().getCurrentClock());
            settings.setClockFormat(2);
            assertClock(hours + ":mm:ss", DateUtils.getInstance().getCurrentClock());
            settings.setClockFormat(3);
            String millis = DateUtils.getInstance().getCurrentClock();
            assertTrue(millis, millis.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{1,3}"));
            assertClock(hours + ":mm:ss", millis.substring(0, 8));
        }
        settings.setClockFormat(0);
        assertEquals("", DateUtils.getInstance().getCurrentClock());

        Activity screen = driver.start(new Intent(driver.app, CountDownScreenActivity.class)
                .putExtra("time_long", 3600L).putExtra("is_start_countdown", true));
        TextView time = screen.findViewById(R.id.time_tv);
        assertEquals("01:00:00", time.getText().toString());
        driver.settle(1400);
        assertEquals("00:59:59", time.getText().toString());
    }

    // ---- helpers ----

    /** A user's tap; the main looper then runs (ButterKnife's listeners take one tap a frame). */
    private static void tap(View v) {
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view id of the item at position of a list. */
    private void clickItem(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        driver.settle(50);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
        driver.settle(50);
    }

    /** A finger's tap at (x, y) of a view. */
    /** Draws frames of a view (through its parent, which runs its scrolling) for ms of the clock, as the screen would. */
    private static void frames(View child, int ms) {
        View v = (View) child.getParent();
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.draw(canvas);
        }
    }

    /** The view of the home page part of class c (a fragment of MainActivity or of its fragments). */
    private static View view(MainActivity home, Class<? extends Fragment> c) {
        return find(home.getSupportFragmentManager(), c).getView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return f;
            Fragment child = find(f.getChildFragmentManager(), c);
            if (child != null) return child;
        }
        return null;
    }

    /** The text view that shows a flip digit. */
    private static TextView digit(View root, int id) {
        ViewGroup flip = root.findViewById(id).findViewById(R.id.flip_layout);
        return (TextView) flip.getChildAt(1);
    }

    /** Asserts the six flip digits show the time now (or a second ago) and returns them. */
    private static String assertShowsNow(View root) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.hour_left_hfv, R.id.hour_right_hfv, R.id.minute_left_hfv,
                R.id.minute_right_hfv, R.id.second_left_hfv, R.id.second_right_hfv}) {
            s.append(digit(root, id).getText());
        }
        assertClock("HHmmss", s.toString());
        return s.toString();
    }

    /** Asserts a clock text is the time now (or a second ago) in the pattern; 12 h shows 01 to 12 without a marker. */
    private static void assertClock(String pattern, String shown) {
        long now = System.currentTimeMillis();
        assertTrue(pattern + ": " + shown, Arrays.asList(new SimpleDateFormat(pattern).format(new Date(now)),
                new SimpleDateFormat(pattern).format(new Date(now - 1000))).contains(shown));
    }

    /** Seconds shown by an HH:mm:ss text. */
    private static long seconds(TextView time) {
        String[] p = time.getText().toString().split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    /** A button drawn as on screen shows its word (the art it stands in for is missing). */
    private static void assertShowsWord(View button, String word) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        assertEquals(1, shadowOf(canvas).getTextHistoryCount());
        assertEquals(word, shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    /** Runs the service the app asked to start, as the system would. */
    private ServiceController<ClockService> runService() {
        Intent intent = shadowOf(driver.app).getNextStartedService();
        assertEquals(ClockService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(ClockService.class, intent).create().startCommand(0, 1);
    }

    private static List<View> windowsOf(Service service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** The floating clock window the service has added. */
    private static View windowOf(Service service) {
        for (View v : windowsOf(service)) {
            if (v.findViewById(R.id.logo_layout) != null) return v;
        }
        return null;
    }
}
