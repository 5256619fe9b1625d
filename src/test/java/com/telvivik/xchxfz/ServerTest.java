/*
 * Checks that HttpUtils.vipList, called against the StubServer from AppDriver, sends the app's
 * package name and posts a VipEvent whose plans match stubs/server/data/vip.json, in the same
 * order and field by field. The nested Plans subscriber keeps the event that arrives on the
 * default EventBus. The test registers Plans before the call, polls until the event arrives, and
 * unregisters it in a finally block. It counts the server's earlier requests first so that it can
 * pick out the request this call made.
 */
package com.telvivik.xchxfz;

import com.google.gson.Gson;
import com.leon.base.event.VipEvent;
import com.leon.base.model.Vip;
import com.leon.base.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's HttpUtils against the server stand-in: one real call, answered from the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /** Catches the event HttpUtils posts. */
    public static class Plans {
        /**
         * Stays null until the first VipEvent arrives; the wait loop below polls it.
         */
        VipEvent event;

        @Subscribe
        public void onVip(VipEvent event) {
            this.event = event;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vipListPostsTheServersPlans() throws Exception {
        StubServer server = AppDriver.server();
        AppDriver driver = new AppDriver();
        // Requests already received for this endpoint. Using this count as the index later picks
        // the first request made after this point, whatever came before it.
        int calls = server.received("getAppConfigMembersPricePackage").size();
        Plans plans = new Plans();
        EventBus.getDefault().register(plans);
        try {
            HttpUtils.getInstance().vipList(driver.app);
            // Polls up to 50 times at 100 ms each, about 5 s in all, and stops as soon as the
            // event has arrived.
            for (int i = 0; i < 50 && plans.event == null; i++) driver.settle(100);
        } finally {
            // Unregistering in finally keeps a failed call from leaving this subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(plans);
        }
        assertNotNull(plans.event);
        assertEquals(driver.app.getPackageName(), server.received("getAppConfigMembersPricePackage").get(calls).get("packageName"));

        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/vip.json")), StandardCharsets.UTF_8);
        // Gson reads untyped JSON numbers as Double, so the id is compared through
        // Number.longValue() below.
        List<Map<String, Object>> expected = new Gson().fromJson(json, List.class);
        List<Vip> list = plans.event.getList();
        assertEquals(expected.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> plan = expected.get(i);
            Vip vip = list.get(i);
            assertEquals(((Number) plan.get("id")).longValue(), vip.getId());
            assertEquals(plan.get("permanent"), vip.getPermanent());
            assertEquals(plan.get("annual"), vip.getAnnual());
            assertEquals(plan.get("viewPrice"), vip.getViewPrice());
            // The recommended plan comes preselected.
            assertEquals("1".equals(plan.get("isRecommend")), vip.isSelected());
        }
    }
}
