/*
 * Drives the app under Robolectric through AppDriver and checks the watch face, its menu and
 * settings, the stopwatch, the countdown, the floating watch and the battery level. Each UI test
 * first calls watchFace(), which opens MainActivity, switches to the watch tab and stores the
 * activity in main for later steps. The test then clicks views, idles the main looper, and checks
 * views, the values stored in WatchSPUtils, the intents the app starts and the state of
 * MusicPlayUtils' player. Clock views are read through reflection: their Timer is cancelled and
 * their TimerTask is run by hand, so each second advances only when the test asks. RecyclerView
 * helpers force a layout pass to reach items, and lists filled from the server are polled until
 * they have entries.
 */
package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telvivik.xchxfz.activity.CountDownActivity;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.MusicActivity;
import com.telvivik.xchxfz.activity.PersonalActivity;
import com.telvivik.xchxfz.activity.SkinActivity;
import com.telvivik.xchxfz.activity.TimerActivity;
import com.telvivik.xchxfz.activity.UnLockAcivity;
import com.telvivik.xchxfz.dialog.OverlayPermissionDialog;
import com.telvivik.xchxfz.dialog.TaglineDialog;
import com.telvivik.xchxfz.event.SkinChangeEvent;
import com.telvivik.xchxfz.fragment.BackgroundFragment;
import com.telvivik.xchxfz.fragment.ColorFragment;
import com.telvivik.xchxfz.fragment.DisplayFragment;
import com.telvivik.xchxfz.fragment.SizeFragment;
import com.telvivik.xchxfz.service.WatchService;
import com.telvivik.xchxfz.utils.DateTransfer;
import com.telvivik.xchxfz.utils.DateUtils;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.telvivik.xchxfz.AppDriver.inWindow;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6, 7, 8, 10, 11, 13 and 24: the watch face on MainActivity's watch tab, its menu, the
 * watch-face skin, the flip stopwatch and countdown with music and alarm, the floating watch and
 * the battery level; and the rules they rest on (12-hour card, countdown end, lunar date).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own AppDriver.
     */
    private final AppDriver driver = new AppDriver();
    /** The home that watchFace() opened. */
    private MainActivity main;

    // ---- job 10: the watch face ----

    @Test
    public void watchFaceShowsTimeWeekdayDateTaglineSecondsAndBattery() {
        View face = watchFace();
        // The extra 100 ms beyond one second leaves room for the tick to land.
        driver.settle(1100); // one tick of the face's clock
        assertShowsNow(face, false);
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // seven-character string from Sunday on; for example, Wednesday gives 4, which is index 3.
        assertEquals("周" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1), text(face, R.id.week_tv));
        // Calendar.MONTH is zero-based, so a March date gives 2 and shows as 03.
        assertEquals(String.format(Locale.US, "%d年%02d月%02d日", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)), text(face, R.id.date_tv));
        assertEquals(View.VISIBLE, face.findViewById(R.id.second_cv).getVisibility());
        assertEquals(View.VISIBLE, face.findViewById(R.id.battery_view).getVisibility());

        // The tagline is edited in TaglineDialog; an empty one is refused.
        assertEquals("时间挤挤总会有的!", text(face, R.id.tagline_tv));
        click(face.findViewById(R.id.tagline_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.content_et);
        // Text made only of spaces counts as empty: the dialog refuses it, shows a toast and stays
        // open, and the tagline keeps its old text.
        content.setText("   ");
        click(dialog.findViewById(R.id.save_tv));
        // The toast uses a custom view, so its message is read from toast_tv inside that view.
        assertEquals("请编辑签名内容", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.leon.base.R.id.toast_tv)).getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals("时间挤挤总会有的!", text(face, R.id.tagline_tv));
        content.setText("一寸光阴一寸金");
        click(dialog.findViewById(R.id.save_tv));
        assertFalse(dialog.isShowing());
        assertEquals("一寸光阴一寸金", text(face, R.id.tagline_tv));
    }

    @Test
    public void menuOpensSkinTimerCountDownMusicAndPersonal() {
        View face = watchFace();
        // The menu is looked up from the window's root, not from inside the face.
        View menu = face.getRootView().findViewById(R.id.menu_view);
        click(menu.findViewById(R.id.skin_iv));
        assertEquals(SkinActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu.findViewById(R.id.music_iv));
        assertEquals(MusicActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu.findViewById(R.id.personal_iv));
        assertEquals(PersonalActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu.findViewById(R.id.timer_iv));
        // timer_iv opens a sub-layout instead of an activity, and its entries start TimerActivity
        // and CountDownActivity.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.timer_layout).getVisibility());
        click(menu.findViewById(R.id.timer_tv));
        assertEquals(TimerActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu.findViewById(R.id.timer_iv));
        click(menu.findViewById(R.id.count_down_tv));
        assertEquals(CountDownActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The watch tab turns a phone's home to landscape without rebuilding it. There, in each size,
     * the menu, the floating-watch panel, the date, the cards, the tagline and the battery all
     * show whole on the page, none over another, and a touch reaches the scaled face.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void watchTabTurnsToLandscapeWhereFaceMenuAndPanelShowApart() {
        // The test's qualifiers start the device in portrait, and opening the watch tab asks for
        // landscape.
        View face = watchFace();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        ActivityController<?> controller = driver.controller(main);
        // Changing the qualifiers and calling configurationChange acts as the rotation. assertSame
        // then shows that the same activity instance survived it.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        controller.configurationChange();
        assertSame(main, controller.get());

        View menu = face.getRootView().findViewById(R.id.menu_view);
        // Opens the floating-watch settings panel so that setting_layout takes part in the layout
        // checks below.
        click(menu.findViewById(R.id.setting_iv));
        // The face's grandparent, in window coordinates, is the page that every part must fit
        // inside.
        Rect page = inWindow((View) face.getParent().getParent());
        for (int size = 1; size <= 3; size++) {
            // Each watch size is stored and then announced with SkinChangeEvent so that the face
            // lays itself out again. The 100 ms settle lets that layout run before any bounds are
            // measured.
            WatchSPUtils.getInstance().setWatchSize(size);
            EventBus.getDefault().post(new SkinChangeEvent());
            driver.settle(100);
            View[] parts = {(View) menu.findViewById(R.id.skin_iv).getParent(), menu.findViewById(R.id.setting_layout),
                    (View) face.findViewById(R.id.date_tv).getParent(), face.findViewById(R.id.hour_cv),
                    face.findViewById(R.id.minute_cv), face.findViewById(R.id.second_cv),
                    face.findViewById(R.id.tagline_tv), face.findViewById(R.id.battery_view)};
            // Each part is checked against the page, and against every part before it for overlap.
            // With eight parts that makes 28 pair checks for each size.
            for (int i = 0; i < parts.length; i++) {
                Rect part = inWindow(parts[i]);
                assertTrue("size " + size + " part " + i + " " + part + " off " + page, page.contains(part));
                for (int j = 0; j < i; j++) {
                    assertFalse("size " + size + " parts " + j + ", " + i, Rect.intersects(inWindow(parts[j]), part));
                }
            }
        }
        // touch() goes through the window's touch dispatch rather than performClick, so the
        // TaglineDialog opens only if hit testing finds the tagline inside the scaled face.
        touch(face.findViewById(R.id.tagline_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaglineDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        touch(menu.findViewById(R.id.setting_close_iv));
        assertEquals(View.GONE, menu.findViewById(R.id.setting_layout).getVisibility());

        // Leaving the watch tab gives up the landscape request.
        click(main.findViewById(R.id.tab_home_tv));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
    }

    /** A tick that comes late, here by 2.5 s, still brings the face's cards to the time. */
    @Test
    public void lateTickBringsTheWatchFaceToTheTime() throws Exception {
        View face = watchFace();
        // Both fields are private to the face's class, so they are reached through reflection.
        Field timer = face.getClass().getDeclaredField("timer"), task = face.getClass().getDeclaredField("task");
        timer.setAccessible(true);
        task.setAccessible(true);
        ((Timer) timer.get(face)).cancel();
        // The face's Timer is cancelled and the test waits 2.5 s, so the face has gone more than
        // two seconds without a tick. The single late run of its task must still bring the cards
        // to the current time.
        Thread.sleep(2500);
        ((TimerTask) task.get(face)).run();
        // Runs whatever the task posted to the main thread before the cards are read.
        ShadowLooper.idleMainLooper();
        assertShowsNow(face, false);
        Calendar now = Calendar.getInstance();
        String second = digit(face, R.id.second_flip).getText().toString();
        // The second a moment ago wraps through 59, so second 0 gives (0 + 59) % 60 = 59.
        String then = String.format(Locale.US, "%02d", (now.get(Calendar.SECOND) + 59) % 60);
        assertTrue(second, second.equals(String.format(Locale.US, "%02d", now.get(Calendar.SECOND))) || second.equals(then));
    }

    /** Once its page is closed, the watch face's clock stops (else it ticks on, holding the page). */
    @Test
    public void watchFaceClockStopsWhenItsPageCloses() {
        View face = watchFace();
        // Drives the home through pause, stop and destroy, so the face is detached from its
        // window.
        driver.controller(main).pause().stop().destroy();
        assertFalse(face.isAttachedToWindow());
        // Lets any pending update land, records the second card, then waits over two seconds. An
        // unchanged card shows that the clock no longer ticks.
        driver.settle(100);
        String second = digit(face, R.id.second_flip).getText().toString();
        driver.settle(2100);
        assertEquals(second, digit(face, R.id.second_flip).getText().toString());
    }

    // ---- job 11: the watch-face skin ----

    @Test
    public void skinTabsChangeSizeColourBackgroundAndDisplayAndTheFaceFollows() {
        View face = watchFace();
        click(face.getRootView().findViewById(R.id.skin_iv));
        // Clicking skin_iv started SkinActivity, and driver.next() returns that new front
        // activity.
        SkinActivity skin = (SkinActivity) driver.next();

        // 时钟大小: small cards
        clickItem(list(skin, SizeFragment.class), 2);
        Context c = face.getContext();
        // The small size uses the watch_view_width_min width for each card.
        assertEquals((int) c.getResources().getDimension(R.dimen.watch_view_width_min),
                face.findViewById(R.id.hour_cv).getLayoutParams().width);
        // The digits are 100 sp, which scaledDensity turns into pixels.
        assertEquals(100 * c.getResources().getDisplayMetrics().scaledDensity, digit(face, R.id.hour_flip).getTextSize(), 0.01);

        // 数字颜色: red digits
        click(byText(skin.findViewById(R.id.magic_indicator), "数字颜色"));
        clickItem(list(skin, ColorFragment.class), 2);
        assertEquals(c.getResources().getColor(R.color.color_f91b1b), digit(face, R.id.minute_flip).getCurrentTextColor());

        // 数字背景: the server's list; a VIP item goes to the unlock screen, a free one is chosen
        click(byText(skin.findViewById(R.id.magic_indicator), "数字背景"));
        RecyclerView backgrounds = list(skin, BackgroundFragment.class);
        // Waits up to 5 s for the server's list to fill the adapter.
        for (int i = 0; i < 50 && backgrounds.getAdapter().getItemCount() == 0; i++) driver.settle(100);
        assertEquals(6, backgrounds.getAdapter().getItemCount());
        // Item 3 is a VIP item: it starts UnLockAcivity with type 1 and its position, and no
        // background is stored.
        clickItem(backgrounds, 3);
        Intent unlock = nextStarted();
        assertEquals(UnLockAcivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(1, unlock.getIntExtra("type", 0));
        assertEquals(3, unlock.getIntExtra("position", -1));
        assertNull(WatchSPUtils.getInstance().getBackgroundUrl());
        // Item 1 is free: its URL is stored and its selected mark shows.
        clickItem(backgrounds, 1);
        assertTrue(WatchSPUtils.getInstance().getBackgroundUrl().endsWith("/files/bg_2.png"));
        assertEquals(View.VISIBLE, item(backgrounds, 1).findViewById(R.id.selected_iv).getVisibility());
        ImageView background = face.getRootView().findViewById(R.id.background_iv);
        // The chosen image loads in the background, so this waits up to 5 s for the drawable.
        for (int i = 0; i < 50 && background.getDrawable() == null; i++) driver.settle(100);
        assertNotNull(background.getDrawable());

        // 显示数据: English weekday, lunar date, 24 hours, no tagline, seconds or battery
        click(byText(skin.findViewById(R.id.magic_indicator), "显示数据"));
        RecyclerView display = list(skin, DisplayFragment.class);
        // Toggles the six display options named in the section comment, one click each.
        for (int position : new int[]{1, 3, 4, 6, 7, 8}) clickItem(display, position);
        assertEquals(new java.text.SimpleDateFormat("EEEE", Locale.ENGLISH).format(new java.util.Date()), text(face, R.id.week_tv));
        assertEquals(DateUtils.getInstance().getDateLunar(), text(face, R.id.date_tv));
        // Four Chinese digits for the year, an optional leap mark, a month name and a day name.
        assertTrue(text(face, R.id.date_tv).matches("[零一二三四五六七八九]{4}年闰?[正二三四五六七八九十冬腊]月[初十廿二三][一二三四五六七八九十]"));
        driver.settle(1100);
        // After a tick, the cards must show the hour in 24-hour form.
        assertShowsNow(face, true);
        assertEquals(View.INVISIBLE, face.findViewById(R.id.tagline_tv).getVisibility());
        assertEquals(View.GONE, face.findViewById(R.id.second_cv).getVisibility());
        assertEquals(View.INVISIBLE, face.findViewById(R.id.battery_view).getVisibility());
    }

    // ---- jobs 6 and 8: the flip stopwatch with background music from MusicActivity ----

    @Test
    public void stopwatchRunsPausesAndResetsWithMusicChosenInMusicActivity() throws Exception {
        View menu = watchFace().getRootView().findViewById(R.id.menu_view);
        click(menu.findViewById(R.id.timer_iv));
        click(menu.findViewById(R.id.timer_tv));
        // Waits up to 5 s for TimerActivity to come to the front.
        TimerActivity timer = driver.waitFor(TimerActivity.class, 5000);

        // MusicActivity with the server's music list (type 1); the VIP track goes to the unlock screen
        click(timer.findViewById(R.id.music_iv));
        MusicActivity music = (MusicActivity) driver.next();
        RecyclerView tracks = loaded(music);
        assertEquals("清晨", ((TextView) item(tracks, 1).findViewById(R.id.name_tv)).getText().toString());
        // Item 3 of the music list is a VIP track: it starts UnLockAcivity with type 2 and leaves
        // the music URL unset.
        clickItem(tracks, 3);
        Intent unlock = nextStarted();
        assertEquals(UnLockAcivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(2, unlock.getIntExtra("type", 0));
        assertNull(WatchSPUtils.getInstance().getMusicUrl());
        clickItem(tracks, 1); // plays a preview
        clickItem(tracks, 1); // stops it; the track stays chosen
        String url = WatchSPUtils.getInstance().getMusicUrl();
        assertTrue(url.endsWith("/files/music_11.wav"));
        // Stopping the preview leaves the player idle, while the chosen track stays stored.
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
        click(music.findViewById(R.id.back_iv));
        assertTrue(music.isFinishing());

        View view = timer.findViewById(R.id.timer_view);
        // The clock is stopped before Start is pressed, so the stopwatch moves only on the tick()
        // calls below.
        TimerTask clock = stopClock(view);
        click(timer.findViewById(R.id.start_tv));
        // Starting the stopwatch plays the chosen music on repeat.
        assertPlaying(url, Player.REPEAT_MODE_ALL);
        tick(clock, 3);
        assertCards(view, "00", "00", "03");
        click(timer.findViewById(R.id.pause_tv));
        // Ticks while paused must not advance the cards.
        tick(clock, 2);
        assertCards(view, "00", "00", "03");
        assertEquals("继续", ((TextView) timer.findViewById(R.id.start_tv)).getText().toString());
        click(timer.findViewById(R.id.start_tv));
        // 3 seconds before the pause plus 59 after it make 62 seconds, which shows as 00:01:02.
        tick(clock, 59);
        assertCards(view, "00", "01", "02");
        // Reset sets the cards back to zero, sets the button back to 开始 and hides Pause.
        click(timer.findViewById(R.id.reset_tv));
        assertCards(view, "00", "00", "00");
        assertEquals("开始", ((TextView) timer.findViewById(R.id.start_tv)).getText().toString());
        assertEquals(View.GONE, timer.findViewById(R.id.pause_tv).getVisibility());
    }

    // ---- jobs 7 and 8, and the countdown-end rule: presets, pause, reset, alarm at 0:00:00 ----

    @Test
    public void countdownRunsPausesResetsAndRingsTheAlarmChosenInMusicActivityAtZero() throws Exception {
        CountDownActivity countDown = openCountDown();
        View view = countDown.findViewById(R.id.count_down_view);
        // Before any preset is chosen, the countdown shows five minutes.
        assertCards(view, "00", "05", "00");

        // The alarm from the server's alarm list (type 5)
        click(countDown.findViewById(R.id.alarm_iv));
        MusicActivity music = (MusicActivity) driver.next();
        RecyclerView alarms = loaded(music);
        assertEquals("铃声", ((TextView) item(alarms, 1).findViewById(R.id.name_tv)).getText().toString());
        // The first click previews the alarm and the second stops it; the alarm stays chosen.
        clickItem(alarms, 1);
        clickItem(alarms, 1);
        String alarm = WatchSPUtils.getInstance().getAlarmUrl();
        assertTrue(alarm.endsWith("/files/alarm_51.wav"));
        click(music.findViewById(R.id.back_iv));

        TimerTask clock = stopClock(view);
        // Preset 学习 (1:00:00) borrows an hour on its first second.
        click(countDown.findViewById(R.id.menu_iv));
        // Position 4 in the preset list is the one-hour preset.
        clickItem((RecyclerView) countDown.findViewById(R.id.recycler_view), 4);
        assertCards(view, "01", "00", "00");
        click(countDown.findViewById(R.id.start_tv));
        // One tick from 01:00:00 borrows across both units: 00:59:59.
        tick(clock, 1);
        assertCards(view, "00", "59", "59");
        click(countDown.findViewById(R.id.reset_tv));
        // Reset returns to the preset's full time, not to zero.
        assertCards(view, "01", "00", "00");

        // Preset 临时 (0:05:00): each minute shows its :00, and it ends after 300 seconds.
        click(countDown.findViewById(R.id.menu_iv));
        clickItem((RecyclerView) countDown.findViewById(R.id.recycler_view), 0);
        click(countDown.findViewById(R.id.start_tv));
        // 60 ticks from 00:05:00 give 00:04:00.
        tick(clock, 60);
        assertCards(view, "00", "04", "00");
        click(countDown.findViewById(R.id.pause_tv));
        tick(clock, 5);
        assertCards(view, "00", "04", "00");
        click(countDown.findViewById(R.id.start_tv));
        // 60 + 239 = 299 seconds have run, leaving one. The player is still idle because the alarm
        // waits for zero.
        tick(clock, 239);
        assertCards(view, "00", "00", "01");
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
        // The 300th tick reaches zero and starts the alarm once, with REPEAT_MODE_OFF, whereas the
        // stopwatch music uses REPEAT_MODE_ALL.
        tick(clock, 1);
        assertCards(view, "00", "00", "00");
        assertPlaying(alarm, Player.REPEAT_MODE_OFF);
        // Further ticks keep the cards at 00:00:00 instead of going past zero.
        tick(clock, 3);
        assertCards(view, "00", "00", "00");
        click(countDown.findViewById(R.id.reset_tv));
        // Reset returns to the last chosen preset, five minutes.
        assertCards(view, "00", "05", "00");
    }

    /** Job 8: an alarm tapped while another plays hides its wave once it has played out. */
    @Test
    public void alarmTappedWhileAnotherPlaysHidesItsWaveWhenItEnds() throws Exception {
        CountDownActivity countDown = openCountDown();
        click(countDown.findViewById(R.id.alarm_iv));
        RecyclerView alarms = loaded(driver.next());
        clickItem(alarms, 1);
        // Waits up to 1 s, until the first alarm is actually playing.
        for (int i = 0; i < 50 && !player().isPlaying(); i++) driver.settle(20);
        assertTrue(player().isPlaying());
        // Tapping a second alarm while the first plays shows the second one's wave.
        clickItem(alarms, 2);
        assertEquals(View.VISIBLE, item(alarms, 2).findViewById(R.id.wave_v).getVisibility());
        // Waits up to 2 s for the playback to end. The extra 50 ms lets the resulting UI update
        // arrive before the wave is checked.
        for (int i = 0; i < 100 && player().getPlaybackState() != Player.STATE_ENDED; i++) driver.settle(20);
        driver.settle(50);
        assertEquals(View.GONE, item(alarms, 2).findViewById(R.id.wave_v).getVisibility());
    }

    // ---- job 13: the floating watch ----

    @Test
    public void floatingWatchStartsStopsAndFollowsDateAndAlphaSettings() {
        View menu = watchFace().getRootView().findViewById(R.id.menu_view);
        // Without the overlay permission the home asks for it and nothing starts.
        click(menu.findViewById(R.id.switch_iv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OverlayPermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(driver.app).getNextStartedService());
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());

        // Confirmed, the system's overlay screen opens; granted there, the result opens the
        // floating watch (not the clock page's floating clock).
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        Intent start = shadowOf(driver.app).getNextStartedService();
        assertEquals(WatchService.class.getName(), start.getComponent().getClassName());
        // Only one service start is queued.
        assertNull(shadowOf(driver.app).getNextStartedService());
        assertTrue(WatchSPUtils.getInstance().getWindowOpen());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.setting_iv).getVisibility());
        // A second start of the running service (as from the clock page's button) keeps its window.
        ServiceController<WatchService> service = Robolectric.buildService(WatchService.class, start).create().startCommand(0, 1).startCommand(0, 2);
        WindowManager windowManager = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        // The view added last to the window manager is taken as the floating window.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        View date = window.findViewById(R.id.date_tv);
        assertEquals(View.VISIBLE, date.getVisibility());

        click(menu.findViewById(R.id.setting_iv));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.setting_layout).getVisibility());
        // window_switch_iv toggles the floating date between INVISIBLE and VISIBLE.
        click(menu.findViewById(R.id.window_switch_iv));
        assertEquals(View.INVISIBLE, date.getVisibility());
        click(menu.findViewById(R.id.window_switch_iv));
        assertEquals(View.VISIBLE, date.getVisibility());
        ((SeekBar) menu.findViewById(R.id.window_bg_alpha_seek_bar)).setProgress(30);
        // A background seek value of 30 gives alpha 1 - 30/100 = 0.7.
        assertEquals(0.7f, window.findViewById(R.id.bg_view).getAlpha(), 0.001);
        ((SeekBar) menu.findViewById(R.id.window_text_alpha_seek_bar)).setProgress(40);
        // A text seek value of 40 gives alpha 0.6 on the minute card's digits.
        assertEquals(0.6f, ((ViewGroup) window.findViewById(R.id.bit_flip_2)).getChildAt(0).getAlpha(), 0.001);

        // Switching off stops WatchService and clears the flag. Destroying the service removes its
        // window from the window manager.
        click(menu.findViewById(R.id.switch_iv));
        assertEquals(WatchService.class.getName(), shadowOf(driver.app).getNextStoppedService().getComponent().getClassName());
        assertFalse(WatchSPUtils.getInstance().getWindowOpen());
        service.destroy();
        assertFalse(windows.getViews().contains(window));
    }

    /** Closed, the floating watch's clock stops with its window. */
    @Test
    public void floatingWatchClockStopsWhenClosed() {
        View menu = watchFace().getRootView().findViewById(R.id.menu_view);
        // The permission is granted up front, so the switch starts the service with no dialog.
        ShadowSettings.setCanDrawOverlays(true);
        click(menu.findViewById(R.id.switch_iv));
        ServiceController<WatchService> service = Robolectric.buildService(WatchService.class,
                shadowOf(driver.app).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        // After the switch is turned off and the service destroyed, the seconds card must not
        // change over 2.1 s.
        click(menu.findViewById(R.id.switch_iv));
        service.destroy();
        driver.settle(100);
        String second = digit(window, R.id.bit_flip_3).getText().toString();
        driver.settle(2100);
        assertEquals(second, digit(window, R.id.bit_flip_3).getText().toString());
    }

    // ---- job 24: the battery level ----

    @Test
    public void batteryBroadcastIsStoredAndShownOnTheWatchFace() {
        View face = watchFace();
        // Level 37 on a scale of 50 is 74 percent. It is stored as a float and shown as an int on
        // the progress bar.
        driver.app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
        ShadowLooper.idleMainLooper();
        assertEquals(74f, WatchSPUtils.getInstance().getBatterPercent(), 0.001);
        assertEquals(74, ((ProgressBar) face.findViewById(R.id.progressBar)).getProgress());
    }

    // ---- rules ----

    /** 12 hours: 23:30 shows 11 (also on the first tick after install), and midnight flips it to 12. */
    @Test
    public void twelveHourCardShowsElevenBeforeMidnightAndTwelveAfter() {
        TimeZone zone = TimeZone.getDefault();
        try {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            int sinceMidnight = (int) (utc.getTimeInMillis() % 86_400_000L);
            // Finds the zone offset that makes local time 23:30. Adding 12 h before floorMod and
            // subtracting it after keeps the offset between -12 h and +12 h. For example, at UTC
            // 10:00 (36,000,000 ms): 84,600,000 - 36,000,000 + 43,200,000 = 91,800,000, mod
            // 86,400,000 gives 5,400,000, and minus 43,200,000 gives -37,800,000, or -10.5 h.
            int offset = Math.floorMod(23 * 3_600_000 + 30 * 60_000 - sinceMidnight + 43_200_000, 86_400_000) - 43_200_000; // local 23:30
            // The default zone also drives the app's Calendar.getInstance() calls, so the face
            // reads the same local time.
            TimeZone.setDefault(new SimpleTimeZone(offset, "at2330"));
            View face = watchFace();
            driver.settle(1100);
            assertEquals("11", digit(face, R.id.hour_flip).getText().toString());
            // One hour later in local time is 00:30, which the 12-hour card shows as 12.
            TimeZone.setDefault(new SimpleTimeZone(offset + 3_600_000, "at0030"));
            driver.settle(1100);
            assertEquals("12", digit(face, R.id.hour_flip).getText().toString());
        } finally {
            // Restores the real zone so later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }

    /** DateTransfer, as DateUtils uses it, on known days: new year, leap months, the table's ends. */
    @Test
    public void lunarDateOfKnownDays() {
        // Months are given from 1 to 12.
        assertEquals("2024正月初一", lunar(2024, 2, 10));
        assertEquals("2023腊月三十", lunar(2024, 2, 9));
        assertEquals("2024腊月廿九", lunar(2025, 1, 28));
        assertEquals("2023闰二月初一", lunar(2023, 3, 22));
        assertEquals("2033闰冬月初一", lunar(2033, 12, 22));
        assertEquals("2024八月十五", lunar(2024, 9, 17));
        // A Gregorian date before the lunar new year belongs to the previous lunar year.
        assertEquals("1999冬月廿五", lunar(2000, 1, 1));
        assertEquals("1900正月初一", lunar(1900, 1, 31));
        assertEquals("2100腊月初一", lunar(2100, 12, 31));
    }

    // ---- helpers ----

    /** From the start to the watch-face tab, reached by its tab title; returns the WatchView. */
    private View watchFace() {
        // Kept in main for the checks that follow in each test.
        main = driver.home();
        click(main.findViewById(R.id.tab_watch_tv));
        driver.settle(200);
        // The loop's condition does the work: it drains the queued activity starts, so
        // nextStarted() later sees only the ones the test causes.
        while (shadowOf(driver.app).getNextStartedActivity() != null) {
            // activities the start asked for on the way are not this test's
        }
        return main.findViewById(R.id.watch_view);
    }

    /** A finger's tap at the middle of where the view shows, delivered through the window. */
    /** Opens the flip countdown from the watch menu. */
    private CountDownActivity openCountDown() throws Exception {
        View menu = watchFace().getRootView().findViewById(R.id.menu_view);
        click(menu.findViewById(R.id.timer_iv));
        click(menu.findViewById(R.id.count_down_tv));
        return driver.waitFor(CountDownActivity.class, 5000);
    }

    private static void touch(View view) {
        // Taps the centre of the view's bounds in the window. Dispatching from the root view runs
        // real hit testing, and idling the main looper lets the resulting work run.
        Rect at = inWindow(view);
        AppDriver.touch(view.getRootView(), at.centerX(), at.centerY());
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so the assert also shows
        // that a handler ran.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
    }

    private Intent nextStarted() {
        // Polls up to 50 times at 100 ms each, about 5 s, before failing.
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(driver.app).getNextStartedActivity();
            if (intent != null) return intent;
            driver.settle(100);
        }
        throw new AssertionError("no activity started");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text view a flip card shows its digits in. */
    private static TextView digit(View root, int id) {
        // The digits are the card's first child.
        return (TextView) ((ViewGroup) root.findViewById(id)).getChildAt(0);
    }

    private static void assertCards(View view, String hour, String minute, String second) {
        // Joins the three cards so that a failure shows the whole time at once.
        assertEquals(hour + ":" + minute + ":" + second, digit(view, R.id.bit_flip_1).getText() + ":"
                + digit(view, R.id.bit_flip_2).getText() + ":" + digit(view, R.id.bit_flip_3).getText());
    }

    /** The face's cards show the time now (or a second ago), in 24 or 12 hours. */
    private static void assertShowsNow(View face, boolean hours24) {
        // A tick may land just before the minute changes, so the cards may show the minute of one
        // second ago as well as the current one.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.SECOND, -1);
        String shown = digit(face, R.id.hour_flip).getText() + ":" + digit(face, R.id.minute_flip).getText();
        String then = hhmm(before, hours24), now = hhmm(Calendar.getInstance(), hours24);
        assertTrue(shown + " is neither " + then + " nor " + now, shown.equals(then) || shown.equals(now));
    }

    private static String hhmm(Calendar c, boolean hours24) {
        // Calendar.HOUR runs from 0 to 11, and 0 is shown as 12. So 00:30 gives 12:30, and 23:30
        // gives 11:30.
        int hour = hours24 ? c.get(Calendar.HOUR_OF_DAY) : (c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR));
        return String.format(Locale.US, "%02d:%02d", hour, c.get(Calendar.MINUTE));
    }

    /** The list on one of SkinActivity's tabs. */
    private static RecyclerView list(SkinActivity skin, Class<? extends Fragment> tab) {
        // Returns the list from the first fragment of the given class and fails if none is
        // attached.
        for (Fragment fragment : skin.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static View item(RecyclerView list, int position) {
        // Scrolls, then forces measure and layout at the list's current size. This makes the view
        // holder for the position exist without waiting for a frame, and it fails if the item
        // still has no holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    private static void clickItem(RecyclerView list, int position) {
        // The click goes to item_layout inside the item, not to the item view itself.
        click(item(list, position).findViewById(R.id.item_layout));
    }

    private static View byText(View root, String text) {
        // Depth-first search that returns the first TextView whose text matches exactly, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** MusicActivity's list once the server's answer has come. */
    private RecyclerView loaded(Activity music) {
        RecyclerView list = music.findViewById(R.id.recycler_view);
        // Waits up to 5 s for the list to fill, then requires at least one item.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) driver.settle(100);
        assertNotEquals(0, list.getAdapter().getItemCount());
        return list;
    }

    /** The view's one-second Timer is the clock: it is stopped, and the test runs its task once per second. */
    private static TimerTask stopClock(View view) throws Exception {
        // The task is read before cancelTimerTask is called, so the test keeps a TimerTask that
        // still advances one second each time it runs.
        Field field = view.getClass().getDeclaredField("task");
        field.setAccessible(true);
        TimerTask task = (TimerTask) field.get(view);
        view.getClass().getMethod("cancelTimerTask").invoke(view);
        return task;
    }

    private static void tick(TimerTask clock, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Each second runs the task and then the main looper, so the card updates land before
            // the next tick.
            clock.run();
            ShadowLooper.idleMainLooper();
        }
    }

    private static SimpleExoPlayer player() throws Exception {
        // The player is a private field of the MusicPlayUtils singleton.
        Field field = MusicPlayUtils.class.getDeclaredField("player");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(MusicPlayUtils.getInstance());
    }

    private static void assertPlaying(String url, int repeatMode) throws Exception {
        SimpleExoPlayer player = player();
        // Playing means not idle and set to play, with the expected media URI and repeat mode.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(repeatMode, player.getRepeatMode());
    }

    private static String lunar(int year, int month, int day) {
        // The month is a byte from 1 to 12. The result is the lunar year, the month text, 月 and
        // the day text, as in 2024正月初一.
        DateTransfer.Date_T date = new DateTransfer.Date_T();
        date.wYear = year;
        date.byMonth = (byte) month;
        date.byDay = (byte) day;
        DateTransfer.Lunar_Date_T lunar = new DateTransfer.Lunar_Date_T();
        DateTransfer.gregorian2Lunar(date, lunar);
        return lunar.wNian + lunar.szYueText + "月" + lunar.szRiText;
    }
}
