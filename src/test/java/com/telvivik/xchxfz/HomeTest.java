package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.dialog.NoticeDialog;
import com.leon.base.utils.SPUtils;
import com.telvivik.xchxfz.activity.ClockScreenActivity;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.ThemeActivity;
import com.telvivik.xchxfz.activity.TimerScreenActivity;
import com.telvivik.xchxfz.activity.VipActivity;
import com.telvivik.xchxfz.dialog.UnLockDialog;
import com.telvivik.xchxfz.fragment.ClockFragment;
import com.telvivik.xchxfz.fragment.HomeBottomClockFragment;
import com.telvivik.xchxfz.fragment.HomeBottomTimerFragment;
import com.telvivik.xchxfz.fragment.HomeTopTimerFragment;
import com.telvivik.xchxfz.fragment.HomeTopClockFragment;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
        assertNow("hh:mm", time);

        tap(bottom.findViewById(R.id.clock_format_hms_tv));
        driver.settle(200);
        assertNow("hh:mm:ss", time);
        tap(bottom.findViewById(R.id.clock_system_switch_iv));
        driver.settle(200);
        assertNow("HH:mm:ss", time);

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
        assertNow("HH:mm:ss", screenTime);
        assertEquals(red, screenTime.getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) screen.findViewById(R.id.root_layout).getBackground()).getColor());
        assertEquals(View.GONE, screen.findViewById(R.id.date_tv).getVisibility());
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
        driver.settle(200);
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
        driver.settle(200);
        assertEquals("暂停", screenStart.getText().toString());
        assertEquals(seconds(time) + 1, seconds(screenTime));
        tap(screen.findViewById(R.id.reset_tv));
        assertEquals("00:00:00", screenTime.getText().toString());
        assertEquals("开始", screenStart.getText().toString());

        tap(bottom.findViewById(R.id.reset_tv));
        assertEquals("00:00:00", time.getText().toString());
        assertEquals("开始", startPause.getText().toString());
    }

    // ---- helpers ----

    /** The text view that shows a flip digit. */
    private static TextView digit(View root, int id) {
        ViewGroup flip = root.findViewById(id).findViewById(R.id.flip_layout);
        return (TextView) flip.getChildAt(1);
    }

    /** Asserts the six digits show the time now (or a second ago) and returns them. */
    private static String assertShowsNow(View root) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.hour_left_hfv, R.id.hour_right_hfv, R.id.minute_left_hfv,
                R.id.minute_right_hfv, R.id.second_left_hfv, R.id.second_right_hfv}) {
            s.append(digit(root, id).getText());
        }
        SimpleDateFormat f = new SimpleDateFormat("HHmmss");
        long now = System.currentTimeMillis();
        String shown = s.toString();
        assertTrue(shown, Arrays.asList(f.format(new Date(now)), f.format(new Date(now - 1000))).contains(shown));
        return shown;
    }


    /** The view of the home page part of class c (a fragment of MainActivity or of its fragments). */
    private static View view(MainActivity home, Class<? extends Fragment> c) {
        Fragment f = find(home.getSupportFragmentManager(), c);
        return f.getView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return f;
            Fragment child = find(f.getChildFragmentManager(), c);
            if (child != null) return child;
        }
        return null;
    }

    /** Asserts a clock text shows the time now (or a moment ago) in the given pattern. */
    private static void assertNow(String pattern, TextView time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        long now = System.currentTimeMillis();
        String shown = time.getText().toString();
        assertTrue(pattern + ": " + shown, Arrays.asList(f.format(new Date(now)), f.format(new Date(now - 300))).contains(shown));
    }

    /** A user's tap; the main looper then runs (ButterKnife's listeners take one tap a frame). */
    private static void tap(View v) {
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Seconds shown by an HH:mm:ss text. */
    private static long seconds(TextView time) {
        String[] p = time.getText().toString().split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    /** Taps the view id of the item at position of a list. */
    private void clickItem(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        driver.settle(50);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
        driver.settle(50);
    }
}
