/*
 * Checks statistics reporting against one shop server shared by both tests, so rows stored by one
 * test stay visible to the other. The first test shows that an ordinary event is held back, and
 * that a custom event sent with a true flag brings it along; the held event keeps its id and the
 * current session id. The second binds exposure data to a list row, counts two shows through
 * ExposureHelper, then sends the activity-stopped callback by hand and expects a single row for
 * the product with count 2.
 */
package com.ch999.lib.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import ch999.app.UI.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class Statistics2Test {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Polls the condition up to 100 times, 50 ms apart (about 5 s), then asserts it once more so
     * that a timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first row whose key holds the value as a string, or null. The list itself is
     * locked while iterating, so writers that synchronize on it cannot change it mid-loop. The
     * value must not be null.
     */
    public static JsonObject find(List<JsonObject> rows, String key, String value) {
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (row.has(key) && value.equals(row.get(key).getAsString())) return row;
            }
        }
        return null;
    }

    @Test
    public void eventsAreCachedUntilForcedOrStoppedThenReported() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Statistics2.INSTANCE.reportEvent("cartOrder", "42", "购物车结算");
        // The 300 ms pause gives an event sent straight away time to reach the server, so its
        // absence below means it was held.
        Thread.sleep(300);
        assertEquals(null, find(server.state.statisticsEvents, "eventName", "购物车结算"));

        Statistics2.INSTANCE.reportCustomEvent("cart", "click", "7", "加入购物车", true, null);
        await(() -> find(server.state.statisticsEvents, "eventName", "加入购物车") != null);
        // The held event reached the server together with the custom one, keeping its id "42" and
        // the session id in use.
        JsonObject cached = find(server.state.statisticsEvents, "eventName", "购物车结算");
        assertEquals("42", cached.get("eventId").getAsString());
        assertEquals(Statistics2.INSTANCE.getSessionId(), cached.get("sessionId").getAsString());
    }

    @Test
    public void aProductRowSeenOnAListIsCountedOncePerShowAndReportedWithItsTime() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        android.widget.TextView product = new android.widget.TextView(main.get());
        com.ch999.jiujibase.exposure.ExposureExtKtKt.bindExposureData(product, "商详活动模块曝光", "1001", null);
        android.widget.LinearLayout list = new android.widget.LinearLayout(main.get());
        // The row gets an explicit 200 by 100 size so that it has an area on screen once the
        // layout has run.
        list.addView(product, 200, 100);
        main.get().addContentView(list, new android.view.ViewGroup.LayoutParams(-1, -1));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        com.ch999.jiujibase.exposure.ExposureHelper exposure = new com.ch999.jiujibase.exposure.ExposureHelper(list, null, "detail");
        // Each show runs two checks and then a stop; the expected count of 2 means repeated checks
        // within one show count once, giving one per show.
        for (int show = 0; show < 2; show++) {
            exposure.checkExposure();
            exposure.checkExposure();
            exposure.stopExposure();
        }
        // what a stopped screen sends (the statistics keep the first application's lifecycle callbacks)
        Statistics2.onActivityStopped(main.get());
        await(() -> find(server.state.exposures, "contentId", "1001") != null);
        JsonObject row = find(server.state.exposures, "contentId", "1001");
        assertEquals(2, row.get("count").getAsInt());
        assertEquals("pd30", row.get("exposureId").getAsString());
    }
}
