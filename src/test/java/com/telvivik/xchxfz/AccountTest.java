package com.telvivik.xchxfz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.activity.WebActivity;
import com.leon.base.dialog.NoticeDialog;
import com.leon.base.utils.SPUtils;
import com.telvivik.xchxfz.activity.AccountActivity;
import com.telvivik.xchxfz.activity.LoginActivity;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.PersonalActivity;
import com.telvivik.xchxfz.activity.VipActivity;
import com.telvivik.xchxfz.fragment.MineFragment;
import com.telvivik.xchxfz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15-18: the personal and mine pages, WeChat login, the account page and the VIP purchase,
 * each from the app's start, with WeChat's answers delivered to the app's WXEntryActivity as
 * WeChat delivers them.
 */
@RunWith(RobolectricTestRunner.class)
// The WeChat SDK's classes (class file 51) carry no stack map frames, which the JVM verifier
// rejects; instrumented, they are rewritten with frames.
public class AccountTest {

    private final StubServer server = AppDriver.server();
    private AppDriver driver;
    private MainActivity main;
    private MineFragment mine;

    @After
    public void tearDown() {
        // Destroying the activities unregisters them from the shared EventBus.
        if (driver == null) return;
        for (ActivityController<? extends Activity> c : driver.started) {
            if (!c.get().isDestroyed()) c.destroy();
        }
    }

    /** Job 15: logged out, both pages show the guest; the recommend switch and the agreement rows. */
    @Test
    public void personalAndMinePagesShowTheGuestSwitchAndAgreements() {
        home();
        assertGuest(mine.getView());
        assertEquals("京ICP备00000000号-1A", text(mine.getView(), R.id.bei_an_hao_tv));

        // The watch tab's menu opens the personal page, which shows the same guest state.
        click(main, R.id.tab_watch_tv);
        click(main.findViewById(R.id.menu_view), R.id.personal_iv);
        PersonalActivity personal = (PersonalActivity) driver.next();
        View page = personal.getWindow().getDecorView();
        assertGuest(page);

        // The switch starts off and turns on at once; turning it off asks first: cancel keeps
        // it on, confirm turns it off.
        assertSwitch(personal, false);
        click(personal, R.id.switch_iv);
        assertSwitch(personal, true);
        click(personal, R.id.switch_iv);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("当你关闭个性化推荐后，应用将不再根据你的兴趣和行为来推荐相关内容。", text(ask.getWindow().getDecorView(), R.id.title_tv));
        click(ask.getWindow().getDecorView(), R.id.cancel_tv);
        assertSwitch(personal, true);
        click(personal, R.id.switch_iv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_tv);
        assertSwitch(personal, false);

        // An agreement row opens the server's agreement page in WebActivity.
        click(mine.getView(), R.id.yjxy_layout);
        Intent web = waitForStart(WebActivity.class);
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/agreement/2.html", web.getStringExtra("url"));
    }

    /** Job 3: one tap on an agreement link opens one page, in the Mine tab and on the pages over the home. */
    @Test
    public void eachAgreementLinkOpensOnePage() {
        home();
        click(mine.getView(), R.id.yjxy_layout);
        assertOnePage("用户协议");

        // As on Android, the page under the one brought to the front is paused and stopped.
        click(main, R.id.tab_watch_tv);
        click(main.findViewById(R.id.menu_view), R.id.personal_iv);
        PersonalActivity personal = (PersonalActivity) driver.next();
        driver.controller(main).pause().stop();
        click(personal, R.id.yszc_layout);
        assertOnePage("隐私协议");
        click(personal, R.id.vip_btn_tv);
        VipActivity vip = (VipActivity) driver.next();
        driver.controller(personal).pause().stop();
        click(vip, R.id.vip_proxy_tv);
        assertOnePage("会员协议");
    }

    /** Job 3: the web page shows its title and closes on its back control. */
    @Test
    public void webPageShowsItsTitleAndClosesOnBack() {
        home();
        click(mine.getView(), R.id.qd_layout);
        Activity page = driver.start(waitForStart(WebActivity.class));
        assertTrue(page.findViewById(R.id.title_tv).isShown());
        assertEquals("信息收集清单", text(page, R.id.title_tv));
        click(page, R.id.back_iv);
        assertTrue(page.isFinishing());
    }

    /** Job 15: the review reward goes to the server and, on its answer, the ads are hidden. */
    @Test
    public void reviewRewardIsClaimedAndHidesTheAds() {
        home();
        View page = mine.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.pjyx_layout).getVisibility());
        // The ad stand-in fills no ad, so its container is shown here as a filled ad would be.
        page.findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);

        String fixedId = SPUtils.getInstance(main).getAdSceneFixedId();
        int claims = claims(fixedId);
        // On a vivo phone the row opens vivo's store on the app's review page.
        ShadowBuild.setBrand("vivo");
        click(page, R.id.pjyx_layout);
        assertToast("已为您复制简便评论，粘贴即可使用");
        Intent store = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("com.bbk.appstore", store.getPackage());
        assertEquals("market://details?id=" + main.getPackageName() + "&th_name=need_comment", store.getDataString());
        // Back from the store: the tab resumes and claims the reward.
        backTo(main);
        until(() -> SPUtils.getInstance(main).getMarketCommented(), 3000);
        until(() -> page.findViewById(R.id.ad_layout).getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, page.findViewById(R.id.pjyx_layout).getVisibility());
        assertEquals(claims + 1, claims(fixedId));
    }

    /** Job 15: the review reward's answer that comes after the home has closed is still kept. */
    @Test
    public void reviewRewardAnsweredAfterTheHomeClosedIsKept() {
        home();
        String fixedId = SPUtils.getInstance(main).getAdSceneFixedId();
        int claims = claims(fixedId);
        int asks = adConfigAsks();
        ShadowBuild.setBrand("vivo");
        click(mine.getView(), R.id.pjyx_layout);
        // Back from the store the tab claims the reward; the home closes before the answer comes.
        driver.controller(main).pause().resume().pause().stop().destroy();
        until(() -> claims(fixedId) == claims + 1, 3000);
        // The reward is recorded and the ad places are asked for again.
        until(() -> SPUtils.getInstance(driver.app).getMarketCommented(), 3000);
        until(() -> adConfigAsks() == asks + 1, 3000);
    }

    /** The server's ad place asks, less those that follow each home resume's vpnAndTwoDot report. */
    private int adConfigAsks() {
        return server.received("getAdLocationConfigurationInformation").size() - server.received("upDate/vpnAndTwoDot").size();
    }

    private int claims(String sceneId) {
        int n = 0;
        for (Map<String, Object> c : server.sceneClaims()) {
            if (sceneId.equals(c.get("sceneGuideId"))) n++;
        }
        return n;
    }

    /** Job 16: login needs the tick; WeChat's answer logs in through the server and the pages show the user. */
    @Test
    public void weChatLoginShowsTheUserOnThePages() {
        home();
        click(mine.getView(), R.id.account_layout);
        LoginActivity login = (LoginActivity) driver.next();
        click(login, R.id.login_cv);
        assertToast("请阅读并同意【隐私政策】、【用户协议】");

        String code = newCode();
        logIn(login, code);
        assertTrue(login.isFinishing());
        assertToast("登录成功");
        Map<String, Object> user = user(code);
        backTo(main);
        assertEquals(user.get("nickname"), text(mine.getView(), R.id.name_tv));
        assertEquals("ID: " + user.get("id"), text(mine.getView(), R.id.vip_date_tv));

        click(main, R.id.tab_watch_tv);
        click(main.findViewById(R.id.menu_view), R.id.personal_iv);
        View personal = driver.next().getWindow().getDecorView();
        assertEquals(user.get("nickname"), text(personal, R.id.name_tv));
    }

    /** Job 17: the account page logs out and deletes the account, each after confirming. */
    @Test
    public void accountLogsOutAndDeletesAfterConfirming() {
        home();
        String code = newCode();
        loginFromMine(code);
        Map<String, Object> user = user(code);

        AccountActivity account = openAccount();
        assertEquals(user.get("nickname"), text(account, R.id.name_tv));
        assertEquals("普通用户", text(account, R.id.vip_end_date_tv));
        click(account, R.id.logout_tv);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定退出当前账号？", text(ask, R.id.title_tv));
        click(ask, R.id.cancel_tv);
        driver.settle(100);
        assertTrue(SPUtils.getInstance(main).getLoginSuccess());
        assertNotNull(user(code).get("token"));
        click(account, R.id.logout_tv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_tv);
        until(() -> !SPUtils.getInstance(main).getLoginSuccess() && account.isFinishing(), 3000);
        assertEquals(null, user(code).get("token"));
        backTo(main);
        assertGuest(mine.getView());

        // The same WeChat user logs in again and deletes the account: the server drops it.
        loginFromMine(code);
        AccountActivity deleting = openAccount();
        click(deleting, R.id.logoff_tv);
        ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("账户一经注销，信息将被清空且无法恢复，确定注销？", text(ask, R.id.title_tv));
        click(ask, R.id.confirm_tv);
        until(() -> !SPUtils.getInstance(main).getLoginSuccess() && deleting.isFinishing(), 3000);
        assertEquals(null, user(code));
    }

    /** Job 18: plans from the server; the tick and login are needed; orders end unpaid, VIP stays off. */
    @Test
    public void vipListsPlansAndOrdersEndUnpaid() {
        home();
        click(mine.getView(), R.id.vip_btn_tv);
        VipActivity vip = (VipActivity) driver.next();
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        until(() -> plans.getChildCount() == 3, 3000);
        assertEquals("年度会员", text(plans.getChildAt(1), R.id.name_tv));
        assertEquals("68元/年", text(plans.getChildAt(1), R.id.price_tv));
        assertEquals(View.VISIBLE, plans.getChildAt(1).findViewById(R.id.title_tv).getVisibility());
        assertEquals(View.INVISIBLE, plans.getChildAt(0).findViewById(R.id.title_tv).getVisibility());

        click(vip, R.id.pay_btn_tv);
        assertToast("请阅读并同意《用户充值协议》");
        assertEquals(null, shadowOf(driver.app).getNextStartedActivity());

        // Ticked but logged out: the login page opens; back without logging in, it asks again.
        click(vip, R.id.vip_select_iv);
        click(vip, R.id.pay_btn_tv);
        Intent toLogin = shadowOf(driver.app).getNextStartedActivity();
        click(driver.start(toLogin), R.id.back_iv);
        shadowOf(vip).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        assertToast("请登录账号");

        // Logged in on the way, the order goes out for the chosen plan by WeChat Pay (the default).
        click(vip, R.id.pay_btn_tv);
        toLogin = shadowOf(driver.app).getNextStartedActivity();
        String code = newCode();
        logIn((LoginActivity) driver.start(toLogin), code);
        shadowOf(vip).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        Object userId = user(code).get("id");
        until(() -> orders(userId).size() == 1, 3000);
        Map<String, Object> order = orders(userId).get(0);
        assertEquals("wechat", order.get("payType"));
        assertEquals(2L, ((Number) order.get("planId")).longValue());
        // The SDK cannot reach WeChat: nothing opens and the order stays unpaid.
        driver.settle(200);
        assertEquals(null, shadowOf(driver.app).getNextStartedActivity());
        assertEquals("unpaid", orders(userId).get(0).get("status"));

        // Alipay: the SDK answers without the success code, so the payment failed.
        click(vip, R.id.zfb_layout);
        click(vip, R.id.pay_btn_tv);
        until(() -> orders(userId).size() == 2 && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof NoticeDialog, 10000);
        assertEquals("alipay", orders(userId).get(1).get("payType"));
        assertEquals("支付失败", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_tv));
        assertFalse(vip.isFinishing());

        // The VIP state stays off.
        backTo(main);
        assertFalse(SPUtils.getInstance(main).getVip());
        assertEquals("开通会员畅享功能无限制", text(mine.getView(), R.id.vip_remark_tv));
    }

    /** Error paths: WeChat's answers that fail the login, and an order refused for a stale token. */
    @Test
    public void loginFailsWithTheServersMessageAndARefusedOrderRefreshesTheToken() {
        home();
        click(mine.getView(), R.id.account_layout);
        LoginActivity login = (LoginActivity) driver.next();
        click(login, R.id.select_iv);
        click(login, R.id.login_cv);
        // Cancelled in WeChat: nothing goes to the server.
        int sent = server.received("weChatLogin").size();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        driver.settle(200);
        assertEquals(sent, server.received("weChatLogin").size());
        // WeChat answers without a code: the server refuses it and the page shows why.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        until(() -> ShadowToast.showedCustomToast("登录失败code不能为空", com.leon.base.R.id.toast_tv), 3000);
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance(main).getLoginSuccess());

        // Logged in, then the same WeChat user signs in on another phone: this phone's token is stale.
        String code = newCode();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        until(login::isFinishing, 3000);
        backTo(main);
        anotherPhoneLogsIn(code);
        Object userId = user(code).get("id");
        click(mine.getView(), R.id.vip_btn_tv);
        VipActivity vip = (VipActivity) driver.next();
        until(() -> ((RecyclerView) vip.findViewById(R.id.recycler_view)).getChildCount() == 3, 3000); // the plans have come
        click(vip, R.id.vip_select_iv);
        click(vip, R.id.pay_btn_tv);
        // The server refuses the order; the app gets a new token and the next order goes through.
        until(() -> user(code).get("token").equals(SPUtils.getInstance(main).getUserToken()), 3000);
        assertTrue(orders(userId).isEmpty());
        click(vip, R.id.pay_btn_tv);
        until(() -> orders(userId).size() == 1, 3000);
    }

    /** The same WeChat user logs in from another phone, which gets the user new tokens. */
    private void anotherPhoneLogsIn(String code) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/renren-api/api/weChatLogin").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(("{\"code\":\"" + code + "\",\"packageName\":\"" + main.getPackageName() + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
            assertEquals(200, http.getResponseCode());
            http.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<Map<String, Object>> orders(Object userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : server.orders()) {
            if (userId.equals(o.get("userId"))) list.add(o);
        }
        return list;
    }

    // ---- helpers ----

    private void home() {
        driver = new AppDriver();
        main = driver.home();
        assertNotNull(main);
        click(main, R.id.tab_mine_tv);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
    }

    /** The stored switch and the icon that shows it. */
    private static void assertSwitch(Activity page, boolean on) {
        assertEquals(on, SPUtils.getInstance(page).getRecommendSwitch());
        ImageView icon = page.findViewById(R.id.switch_iv);
        assertEquals(on ? R.mipmap.switch_open : R.mipmap.switch_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static void assertGuest(View page) {
        assertEquals("游客", text(page, R.id.name_tv));
        assertEquals("未登录状态", text(page, R.id.vip_date_tv));
        assertEquals("开通会员畅享功能无限制", text(page, R.id.vip_remark_tv));
        assertEquals("立即开通", text(page, R.id.vip_btn_tv));
    }

    /** Mine tab -> login page -> tick -> WeChat answers with the code -> back on the home. */
    private void loginFromMine(String code) {
        click(mine.getView(), R.id.account_layout);
        logIn((LoginActivity) driver.next(), code);
        backTo(main);
    }

    /** Ticks the agreement, taps login (WeChat is not installed) and delivers WeChat's answer. */
    private void logIn(LoginActivity login, String code) {
        click(login, R.id.select_iv);
        click(login, R.id.login_cv);
        assertToast("您还没有安装微信");
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        until(login::isFinishing, 5000);
    }

    private AccountActivity openAccount() {
        click(mine.getView(), R.id.account_layout);
        return (AccountActivity) driver.next();
    }

    /** WeChat's answer to the login request, as WeChat sends it to the app's .wxapi.WXEntryActivity. */
    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + SPUtils.getInstance(main).getWechatAppId();
        Intent intent = new Intent()
                .setClassName(main.getPackageName(), main.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM,
                        com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity entry = driver.start(intent);
        assertTrue(entry instanceof WXEntryActivity && entry.isFinishing());
    }

    private static String newCode() {
        return "wx-code-" + UUID.randomUUID();
    }

    /** The server's user for a WeChat code, or null. */
    private Map<String, Object> user(String code) {
        for (Map<String, Object> u : server.users()) {
            if (code.equals(u.get("code"))) return u;
        }
        return null;
    }

    /**
     * The user comes back to an activity: the pages that finished on the way are destroyed (as
     * Android does, which also takes them off the EventBus), and it pauses and resumes.
     */
    private void backTo(Activity activity) {
        for (ActivityController<? extends Activity> c : driver.started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (ActivityController<? extends Activity> c : driver.started) {
            if (c.get() == activity) c.pause().resume();
        }
        driver.settle(50);
    }

    /** The app opens one WebActivity with this title, and no second one. */
    private void assertOnePage(String title) {
        assertEquals(title, waitForStart(WebActivity.class).getStringExtra("title"));
        driver.settle(200);
        Intent more;
        while ((more = shadowOf(driver.app).getNextStartedActivity()) != null) {
            assertFalse(WebActivity.class.getName().equals(more.getComponent().getClassName()));
        }
    }

    /** Waits for the app to ask for an activity of class c and returns the intent. */
    private Intent waitForStart(Class<? extends Activity> c) {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            driver.settle(50);
            Intent intent;
            while ((intent = shadowOf(driver.app).getNextStartedActivity()) != null) {
                if (c.getName().equals(intent.getComponent().getClassName())) return intent;
            }
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    private void until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            driver.settle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** A tap: ButterKnife's debouncing lets the next tap through once the main looper has run. */
    private static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        assertTrue("toast " + text, ShadowToast.showedCustomToast(text, com.leon.base.R.id.toast_tv));
    }
}
