/*
 * Opens "my orders" the way the app does, by routing "myOrder" from the main screen, and checks
 * the three orders the server returns. It expects the order number, pay countdown, expand link,
 * pay button and status to appear. The cancel action must sit in the "more" popup rather than in
 * the button bar. Cancelling there must change the server's first order and the list label, and
 * remove the countdown. One server serves the whole class.
 */
package com.ch999.order.view;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ch999.order.adapter.NewOrderListAdapter;
import com.scorpio.mylib.Routers.Router;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ch999.app.UI.MainActivity;
import shopserver.Shop;
import shopserver.ShopServer;

/** Job 1: "my orders" lists the server's orders with status, countdown, products and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyOrderActivityTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        startProviders();
    }

    /** The route "myOrder" opens the list, as the app's router does. */
    static MyOrderActivity openMyOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(new Router.Builder().setUrl("myOrder").setContext(main).go());
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        waitUntil(() -> activity.getAdapter().getData().size() >= 3);
        return activity;
    }

    @Test
    public void listsOrdersAndCancelsFromTheMorePopup() throws Exception {
        MyOrderActivity activity = openMyOrders();
        assertEquals(3, activity.getAdapter().getData().size());
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "剩余支付时间") != null);
        assertNotNull(findText(root, "订单号: 20261001"));
        assertNotNull(findText(root, "展开全部"));
        assertNotNull(findText(root, "去支付"));
        assertNotNull(findText(root, "待收货"));
        // The cancel button is expected to be absent from the rows until the popup is opened.
        assertNull(findText(root, "取消订单"));

        ((View) findText(root, "更多").getParent()).performClick();
        // The popup is held in the adapter's private bubbleWindow field and read by reflection to
        // reach its content, so renaming that field breaks the test.
        Field field = NewOrderListAdapter.class.getDeclaredField("bubbleWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(activity.getAdapter());
        findText(popup.getContentView(), "取消订单").performClick();

        // Waits for both the server's status and the row's label, so the list has been refreshed
        // after the cancel; the countdown must then be gone.
        waitUntil(() -> "已取消".equals(server.state.orders.get(0).status) && findText(root, "已取消") != null);
        assertNull(findText(root, "剩余支付时间"));
    }
}
