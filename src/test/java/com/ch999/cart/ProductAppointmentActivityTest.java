/*
 * Drives the product reservation screen, opened through its route for product 1001, against the
 * in-process shop server, and reads each submission from the server's list. Before each test the
 * submissions are emptied and the address list is restored from a copy taken at class start, since
 * a test clears it. open waits until the store, the hold time and the saved delivery way have all
 * arrived. The tests then reserve at a picked store, switch to home delivery through the server's
 * way dialog, and check that delivery with no address is refused with the server's message, with
 * nothing stored.
 */
package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.scorpio.mylib.Routers.Router;

import digest.SpHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductAppointmentActivityTest {
    private static ShopServer server;
    private static java.util.List<ShopState.Address> addresses;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
        // Copied at start so clear() can restore the addresses that a test removes.
        addresses = new java.util.ArrayList<>(server.state.addresses);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void clear() {
        startProviders();
        server.state.submissions.clear();
        server.state.addresses.clear();
        // Refilled in place so the server keeps the same list object.
        server.state.addresses.addAll(addresses);
    }

    /** The reservation screen as its route opens it, once stores, tips and ways have arrived. */
    private static View open() {
        // The query parameters travel as the route's extras, so no bundle is passed.
        assertTrue(Router.open(RuntimeEnvironment.getApplication(),
                "product_appointment?ppid=1001&productName=Mate 60 Pro&appointMessage=到货即通知", null, -1, 0));
        Activity activity = Robolectric.buildActivity(ProductAppointmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // the ways' answer picks its selected way, which the screen saves as the last one chosen
        waitUntil(() -> findText(root, "五一广场店 0731-8800001") != null && findText(root, "保留3天") != null
                && new SpHelper(activity).get("AppointmentDeliveryWay", 0) != 0);
        return root;
    }

    private static View dialogRoot() {
        // Valid only once a dialog has shown; before that there is no latest dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static ShopState.Submission submitted() {
        // The newest submission; callers wait on the list size first.
        return server.state.submissions.get(server.state.submissions.size() - 1);
    }

    @Test
    public void reservesAtAChosenStoreThenForDelivery() {
        View root = open();
        assertEquals("到店自取", ((TextView) root.findViewById(R.id.delivery_way)).getText().toString());
        root.findViewById(R.id.layout_addr).performClick();
        // Picking a store shows its name and phone and makes its id, 12, the target of the next
        // commit, with way 1.
        findText(dialogRoot(), "梅溪湖店").performClick();
        assertEquals("梅溪湖店 0731-8800002", ((TextView) root.findViewById(R.id.tv_user_info)).getText().toString());
        root.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> server.state.submissions.size() == 1 && findText(dialogRoot(), "预约成功") != null);
        assertEquals("12", submitted().target);
        assertEquals(1, submitted().way);

        // the ways come from the server; home delivery takes the user's address
        root.findViewById(R.id.layout_delivery).performClick();
        // The way dialog's view ids are the ways' numbers, so view 4 is the way that the
        // submission then records as 4.
        waitUntil(() -> dialogRoot().findViewById(4) != null);
        dialogRoot().findViewById(4).performClick();
        waitUntil(() -> findText(root, "张三 13800001111") != null);
        assertEquals("送货上门", ((TextView) root.findViewById(R.id.delivery_way)).getText().toString());
        root.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> server.state.submissions.size() == 2);
        // Home delivery sends the user's address id, 501, in place of the store's id.
        assertEquals("501", submitted().target);
        assertEquals(4, submitted().way);
    }

    @Test
    public void deliveryWithoutAnAddressIsRefusedWithTheServersMessage() {
        // Cleared before open so the screen loads with no address to show.
        server.state.addresses.clear();
        View root = open();
        root.findViewById(R.id.layout_delivery).performClick();
        waitUntil(() -> dialogRoot().findViewById(4) != null);
        dialogRoot().findViewById(4).performClick();
        waitUntil(() -> findText(root, "您还没有收货地址") != null);
        root.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> findText(dialogRoot(), "预约失败") != null && findText(dialogRoot(), "请选择收货地址") != null);
        // The server refuses with its message and stores no submission.
        assertTrue(server.state.submissions.isEmpty());
    }
}
