/*
 * Drives the app's feedback form, review page, ad screens, tab bar and app-lock table through
 * AppDriver and the shared StubServer, then checks both what the pages show (toasts, dialogs,
 * visibility, pager position) and what reached the server. JUnit makes a new instance per test, so
 * each test gets a new AppDriver and the app's static state is reset, while the server lives for
 * the whole JVM and keeps earlier tests' uploads, feedback and claims. Tests that change server
 * values or claims put them back in finally blocks. The helpers lay out the picture list, pull the
 * picker request out of the for-result queue, feed picker results back, drain the started-activity
 * queue and poll with settle until a condition holds.
 */
package com.telvivik.xchxfz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.leon.base.R;
import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.model.AppLock;
import com.leon.base.utils.DBUtils;
import com.leon.base.utils.SPUtils;
import com.telvivik.xchxfz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19, 20, 21 (ad host screens, exit ad, tab ad) and 23: feedback, review page, ad screens, app-lock list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final StubServer server = AppDriver.server();
    private final AppDriver driver = new AppDriver();

    @Test
    public void feedbackWithPicturesReachesTheServer() throws Exception {
        ShadowBuild.setVersionRelease("12"); // below 13 the form picks pictures with the image picker
        MainActivity home = driver.home();
        FeedbackActivity page = openFeedback(home);
        // With no message typed, committing only shows the toast checked next.
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("请编辑意见与建议", toast());

        // The add tile asks first; the granted permission opens the picker once.
        addTile(page).performClick();
        // Confirming the dialog makes the page request its permissions.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // The grant is given twice: to the shadow application, and by replaying the result under
        // request code 1102 with two granted entries, so the page opens the picker.
        String[] perms = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        shadowOf(driver.app).grantPermissions(perms);
        page.onRequestPermissionsResult(1102, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // pickerRequest also asserts that exactly one picker was started.
        Intent picker = pickerRequest(page);

        // A picture that fails to upload sends nothing.
        String gone = new File(page.getCacheDir(), "gone.png").getPath();
        pick(page, picker, gone);
        // The nanoTime suffix makes the message unique, so sent() finds only this submission among
        // everything the shared server has kept.
        String lost = "lost " + System.nanoTime();
        ((EditText) page.findViewById(R.id.edt_message)).setText(lost);
        page.findViewById(R.id.btn_commit).performClick();
        driver.settle(1000);
        assertTrue(sent(lost).isEmpty());
        assertFalse(page.isFinishing());
        // The form comes back for another try: no loading dialog, the add tile in front again.
        assertEquals("提交反馈失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Position 0 is the add tile and position 1 the picked picture; removing it leaves just
        // the add tile, so the count is 1.
        item(page, 1).findViewById(R.id.remove_iv).performClick();
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.img_rv)).getAdapter().getItemCount());
        page.findViewById(R.id.back_iv).performClick();
        // Back must have finished the page; closed then destroys it so it gets no more events.
        closed(page);

        // Type, message, contact and two pictures (a third picked and removed).
        page = openFeedback(home);
        addTile(page).performClick();
        picker = pickerRequest(page);
        // Three pictures take positions 1 to 3 behind the add tile; removing position 3 drops
        // c.png, so only a and b are uploaded.
        pick(page, picker, picture(page, "a.png"), picture(page, "b.png"), picture(page, "c.png"));
        item(page, 3).findViewById(R.id.remove_iv).performClick();
        page.findViewById(R.id.type_1_tv).performClick();
        String message = "feedback " + System.nanoTime();
        ((EditText) page.findViewById(R.id.edt_message)).setText(message);
        ((EditText) page.findViewById(R.id.edt_contact)).setText("me@example.com");
        // The upload list is counted before the commit, so the new names can be sliced off the end
        // of the server's list.
        int uploads = server.uploads().size();
        page.findViewById(R.id.btn_commit).performClick();
        await(() -> !sent(message).isEmpty(), 10000);
        Map<String, Object> feedback = sent(message).get(0);
        assertEquals(((TextView) page.findViewById(R.id.type_1_tv)).getText().toString(), feedback.get("type"));
        assertEquals("me@example.com", feedback.get("contactInformation"));
        List<String> names = server.uploads().subList(uploads, server.uploads().size());
        assertEquals(Arrays.asList("upload_" + (uploads + 1) + "_a.png", "upload_" + (uploads + 2) + "_b.png"), names);
        // picUrl is the two files' URLs under the server's /files/ path, joined by a comma in pick
        // order.
        assertEquals(server.baseUrl() + "/files/" + names.get(0) + "," + server.baseUrl() + "/files/" + names.get(1),
                feedback.get("picUrl"));
        // The success toast and finish come after the server's reply, so the looper gets time to
        // run them.
        driver.settle(300);
        assertEquals("提交反馈成功", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledPickerKeepsTheAddTile() throws Exception {
        ShadowBuild.setVersionRelease("12");
        FeedbackActivity page = openFeedback(driver.home());
        RecyclerView.Adapter<?> tiles = ((RecyclerView) page.findViewById(R.id.img_rv)).getAdapter();
        // With no pictures, tile 0 is the add tile; its view type is kept to check that the same
        // kind of tile is left at the end.
        int addType = tiles.getItemViewType(0);
        // With both storage permissions granted up front, the add tile goes straight to the picker
        // with no dialog.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addTile(page).performClick();
        pick(page, pickerRequest(page), picture(page, "a.png"));
        addTile(page).performClick();
        // A cancelled pick returns no data; the picture already in the list must stay.
        shadowOf(page).receiveResult(pickerRequest(page), Activity.RESULT_CANCELED, null);
        // The picture is removed, and only the tile that opens the picker is left.
        item(page, 1).findViewById(R.id.remove_iv).performClick();
        assertEquals(1, tiles.getItemCount());
        assertEquals(addType, tiles.getItemViewType(0));
        // The add tile must still open the picker; pickerRequest fails unless exactly one is
        // started.
        addTile(page).performClick();
        pickerRequest(page);
    }

    @Test
    public void reviewPageOpensOnTheTimerAndClaimsTheReward() {
        ShadowBuild.setBrand("Xiaomi"); // a brand whose store stay is checked before the claim
        MainActivity home = driver.home();
        SPUtils.getInstance(home).setAdSceneLooperSecond(1); // the server's interval is 180 s
        // The one-second interval set above opens the review page on its own.
        MarketCommentActivity page = driver.waitFor(MarketCommentActivity.class, 5000);
        assertNotNull(page);
        assertEquals(View.VISIBLE, exitAdSpace(home).getVisibility());
        // The home is paused, as it would be behind the review page.
        controllerOf(home).pause();
        // Claims are counted first, since the server keeps them across tests until cleared.
        int claims = server.sceneClaims().size();
        try {
            // Back from the store at once: no reward.
            page.findViewById(R.id.comment_iv).performClick();
            assertEquals("已为您复制简便评论，粘贴即可使用", toast());
            assertEquals("com.xiaomi.market", shadowOf(page).getNextStartedActivity().getPackage());
            // Pausing and resuming stands for leaving to the store and coming back.
            controllerOf(page).pause().resume();
            assertEquals("还没有给好评哦!", toast());

            // Back after the stay the server asks for (15 s, stamped as passed): the claim goes out.
            page.findViewById(R.id.comment_iv).performClick();
            SPUtils.getInstance(page).setMarketCommentTimeStart(System.currentTimeMillis() - 15000);
            controllerOf(page).pause().resume();
            assertEquals("领取成功，已为您去除广告24小时~", toast());
            await(page::isFinishing, 5000);
            assertEquals(claims + 1, server.sceneClaims().size());
            assertEquals("2001", server.sceneClaims().get(claims).get("sceneGuideId"));
            closed(page);
            // Draining the started queue here leaves only later requests for the check after Back.
            launcherStarted();

            // The ads go: the home's ad space hides and Back leaves without the exit ad.
            controllerOf(home).resume();
            assertEquals(View.GONE, exitAdSpace(home).getVisibility());
            back(home);
            // With the ads removed, Back asks for the launcher at once; compare the exit-ad test,
            // where the first check is false.
            assertTrue(launcherStarted());
        } finally {
            server.clearSceneClaims(); // the claim would make every later start count as reviewed
        }
    }

    @Test
    public void loopingAndHotStartAdScreensOpenAndCloseOverNoFill() {
        // Both values are cut to 1 for this test and put back to 60 and 30 in the finally block.
        server.setAdValue(17, "showTime", 1);
        server.setAdValue(3, "adOpenTimeSeconds", 1);
        try {
            MainActivity home = driver.home();
            AppLooperAdActivity loop = driver.waitFor(AppLooperAdActivity.class, 5000);
            assertNotNull(loop);
            driver.settle(50);
            // After a short settle the looping screen has finished, as no ad filled it.
            assertTrue(loop.isFinishing());
            while (driver.next() != null) ;

            // In the background no looping ad; back after the interval, the hot-start ad screen
            // opens and closes; back within the interval, none.
            toBackground(home);
            driver.settle(1100);
            // While paused in the background, nothing is asked to start even after the shortened
            // times have passed.
            assertNull(shadowOf(driver.app).getNextStartedActivity());
            controllerOf(home).resume();
            MediationForegroundActivity hot = driver.waitFor(MediationForegroundActivity.class, 2000);
            assertNotNull(hot);
            driver.settle(50);
            assertTrue(hot.isFinishing());
            toBackground(home);
            // Coming straight back is within the interval, so no hot-start screen; started()
            // drains the queue while checking.
            controllerOf(home).resume();
            driver.settle(100);
            assertFalse(started(MediationForegroundActivity.class));
        } finally {
            server.setAdValue(17, "showTime", 60);
            server.setAdValue(3, "adOpenTimeSeconds", 30);
        }
    }

    @Test
    public void backAtHomeRunsTheExitAdThenGoesToTheLauncher() {
        MainActivity home = driver.home();
        launcherStarted();
        back(home);
        // launcherStarted drains the queue, so this looks only at requests made since the call at
        // the top.
        assertFalse(launcherStarted()); // the exit ad runs first
        driver.settle(100);
        assertTrue(launcherStarted());
        // The home is not finished; Back only puts the launcher in front of it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void everyThirdTabSwitchAsksForTheTabAdAndStillSwitches() {
        MainActivity home = driver.home();
        // Clearing the log makes the counts cover only this test's switches.
        ShadowLog.reset();
        int[] tabs = {com.telvivik.xchxfz.R.id.tab_clock_page_tv, com.telvivik.xchxfz.R.id.tab_watch_tv, com.telvivik.xchxfz.R.id.tab_mine_tv};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            driver.settle(50);
            // the server's ad place 4: ad 900000004 on every 3rd switch, which the stand-in leaves unfilled
            assertEquals(i == 2 ? 1 : 0, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("no ad fill for code id 900000004")).count());
            // Each click moves the pager to the next page from 0, so it still switches on the
            // third click, when the tab ad is asked for.
            assertEquals(i + 1, ((ViewPager) home.findViewById(com.telvivik.xchxfz.R.id.view_pager)).getCurrentItem());
        }
    }

    @Test
    public void appLockRowsAreAddedFoundListedAndRemoved() {
        DBUtils db = DBUtils.getInstance();
        String one = "lock.one." + System.nanoTime(), two = "lock.two." + System.nanoTime();
        db.addLockApp(lock(one, 7));
        // The same package is added twice; the count below shows it is stored once.
        db.addLockApp(lock(one, 7));
        db.addLockApp(lock(two, 8));
        // Looked up with type 0 yet still found, so this lookup does not go by type.
        assertTrue(db.isHasAppLock(lock(one, 0)));
        assertTrue(db.checkAppLockSelect(two));
        assertFalse(db.checkAppLockSelect("lock.none"));
        assertEquals(1, pkgs(db.lockAppList()).stream().filter(one::equals).count());
        // The typed list holds only rows of type 8: two is in it, one (type 7) is not.
        assertTrue(pkgs(db.lockAppList(8)).contains(two));
        assertFalse(pkgs(db.lockAppList(8)).contains(one));
        db.removeLockApp(one);
        assertFalse(db.isHasAppLock(lock(one, 0)));
        assertFalse(pkgs(db.lockAppList()).contains(one));
        assertTrue(pkgs(db.lockAppList()).contains(two));
    }

    // ---- helpers ----

    private FeedbackActivity openFeedback(MainActivity home) {
        // The feedback entry lives on the mine tab, so that tab is opened first.
        home.findViewById(com.telvivik.xchxfz.R.id.tab_mine_tv).performClick();
        home.findViewById(com.telvivik.xchxfz.R.id.yjfk_layout).performClick();
        FeedbackActivity page = driver.waitFor(FeedbackActivity.class, 2000);
        assertNotNull(page);
        return page;
    }

    /** The home's own ad space (BaseHomeActivity's ad_layout; the mine page has one by that id too). */
    private static View exitAdSpace(MainActivity home) {
        // Child 1 of the pager's parent is taken, since a lookup by ad_layout's id could find the
        // mine page's view instead.
        return ((ViewGroup) home.findViewById(com.telvivik.xchxfz.R.id.view_pager).getParent()).getChildAt(1);
    }

    private View item(Activity page, int position) {
        RecyclerView rv = page.findViewById(R.id.img_rv);
        // Measuring and laying out at a fixed size makes the RecyclerView bind its holders;
        // without it the lookup below finds none.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private View addTile(Activity page) {
        return item(page, 0);
    }

    /** The one image picker the page started (request 1121). */
    private static Intent pickerRequest(Activity page) {
        List<Intent> pickers = new ArrayList<>();
        ShadowActivity.IntentForResult request;
        // Every for-result start is drained, so each call sees only starts since the last, and any
        // that are not the picker are dropped.
        while ((request = shadowOf(page).getNextStartedActivityForResult()) != null) {
            if (request.intent.getComponent() != null
                    && request.intent.getComponent().getClassName().equals(ImagePickerActivity.class.getName())) {
                assertEquals(1121, request.requestCode);
                pickers.add(request.intent);
            }
        }
        assertEquals(1, pickers.size());
        return pickers.get(0);
    }

    private void pick(Activity page, Intent picker, String... paths) {
        // The paths go back as the picker's OK result, as a string list under selectItems.
        Intent result = new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private static String picture(Activity page, String name) throws Exception {
        File file = new File(page.getCacheDir(), name);
        // A few bytes are written so the file exists and can be uploaded, unlike gone.png.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file.getPath();
    }

    private List<Map<String, Object>> sent(String message) {
        // Matches on the feedbackContennt key as the server stored it.
        return server.feedback().stream().filter(f -> message.equals(f.get("feedbackContennt"))).collect(Collectors.toList());
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : driver.started) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("not started: " + activity);
    }

    /** A finished page is destroyed as the system would. */
    private void closed(Activity page) {
        assertTrue(page.isFinishing());
        // Runs the rest of the lifecycle in order, as the system would for a finished page.
        controllerOf(page).pause().stop().destroy();
    }

    /** The app goes to the background: its front activity pauses and ForegroundCallbacks' check runs. */
    private void toBackground(Activity front) {
        controllerOf(front).pause();
        // Advancing the main looper's clock 600 ms runs a check posted with a delay up to that
        // long after the pause.
        shadowOf(front.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private boolean started(Class<? extends Activity> c) {
        Intent intent;
        boolean found = false;
        while ((intent = shadowOf(driver.app).getNextStartedActivity()) != null) {
            // The whole queue is drained even after a match, so the next look starts empty.
            found |= intent.getComponent() != null && intent.getComponent().getClassName().equals(c.getName());
        }
        return found;
    }

    private static void back(Activity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Whether the launcher was asked for since the last look (the started list is drained). */
    private boolean launcherStarted() {
        Intent intent;
        boolean found = false;
        while ((intent = shadowOf(driver.app).getNextStartedActivity()) != null) {
            // A launcher request is MAIN with the HOME category and the NEW_TASK flag.
            found |= Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)
                    && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        }
        return found;
    }

    private void await(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) driver.settle(50);
        assertTrue(condition.getAsBoolean());
    }

    private static String toast() {
        // The app's toast uses its own layout, so the text is read from its toast_tv view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static AppLock lock(String pkg, int type) {
        AppLock lock = new AppLock();
        lock.setPkg_name(pkg);
        lock.setType(type);
        return lock;
    }

    private static List<String> pkgs(List<AppLock> locks) {
        return locks.stream().map(AppLock::getPkg_name).collect(Collectors.toList());
    }
}
