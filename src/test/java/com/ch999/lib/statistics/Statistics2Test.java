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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    static JsonObject find(List<JsonObject> rows, String key, String value) {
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
        Thread.sleep(300);
        assertEquals(null, find(server.state.statisticsEvents, "eventName", "购物车结算"));

        Statistics2.INSTANCE.reportCustomEvent("cart", "click", "7", "加入购物车", true, null);
        await(() -> find(server.state.statisticsEvents, "eventName", "加入购物车") != null);
        JsonObject cached = find(server.state.statisticsEvents, "eventName", "购物车结算");
        assertEquals("42", cached.get("eventId").getAsString());
        assertEquals(Statistics2.INSTANCE.getSessionId(), cached.get("sessionId").getAsString());
    }

    @Test
    public void anExposureIsCountedOncePerShowAndReportedWithItsTime() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Statistics2.reportExposure("pd30", "1001", null, "detail");
        Statistics2.reportExposureStop("pd30", "1001", null, "detail");
        Statistics2.reportExposure("pd30", "1001", null, "detail");
        Statistics2.reportExposureStop("pd30", "1001", null, "detail", true);
        await(() -> find(server.state.exposures, "contentId", "1001") != null);
        JsonObject row = find(server.state.exposures, "contentId", "1001");
        assertEquals(2, row.get("count").getAsInt());
        assertEquals("pd30", row.get("exposureId").getAsString());
    }
}
