/*
 * Drives the price-drop notice form end to end under Robolectric. A route string opens
 * ProductOnSaleNotifyActivity, and the test waits for the store list to arrive. It then fills in
 * the expected price and phone number and checks what the shop server recorded. One server is
 * shared by every test in the class, so each test first restarts the providers and empties the
 * server's recorded submissions.
 */
package com.ch999.cart.view;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ch999.cart.R;
import com.scorpio.mylib.Routers.Router;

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
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductOnSaleNotifyActivityTest {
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
    public void clear() {
        startProviders();
        // Without this, a submission left by the first test would break the second test's isEmpty
        // check, and the submissions.size() == 1 wait would depend on run order.
        server.state.submissions.clear();
    }

    /** The price-drop form as its route opens it, once the city's stores have arrived. */
    private static View open() {
        // Router.open must return true, meaning the route resolved; the query carries the current
        // price 6499 that the refusal test compares against (7000 is above it, 6000 below).
        assertTrue(Router.open(RuntimeEnvironment.getApplication(),
                "productSaleNotify?type=2&ppid=1001&price=6499&name=Mate 60 Pro&sku=12GB", null, -1, 0));
        // The router only records the intent it started; building the activity from that same
        // intent gives it the route's extras.
        Activity activity = Robolectric.buildActivity(ProductOnSaleNotifyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The store list loads asynchronously, so the form is only touched once the store name is
        // on screen.
        waitUntil(() -> findText(root, "五一广场店") != null);
        return root;
    }

    private static void fill(View root, String price, String phone) {
        ((EditText) root.findViewById(R.id.et_admire_price)).setText(price);
        ((EditText) root.findViewById(R.id.et_phone)).setText(phone);
        // Confirm validates both fields before anything is sent, which the refusal test depends
        // on.
        root.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void priceDropNoticeIsSubmittedForTheChosenStore() {
        View root = open();
        fill(root, "6000", "13800001111");
        // Waits for the server's record and the confirmation dialog together, because neither is
        // guaranteed to appear before the other; the dialog must echo the price typed in.
        waitUntil(() -> server.state.submissions.size() == 1 && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "价格低于¥6000") != null);
        ShopState.Submission notice = server.state.submissions.get(0);
        assertEquals("priceDrop", notice.kind);
        // The server received "11" as the target of the notice, the store the test name calls the
        // chosen one.
        assertEquals("11", notice.target);
        assertEquals("13800001111", notice.phone);
    }

    @Test
    public void aPriceNotBelowTheCurrentOneOrABadPhoneIsRefused() {
        View root = open();
        fill(root, "6000", "12345");
        // Read at once with no wait: the phone number is rejected synchronously, before any
        // request.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(root, "7000", "13800001111");
        // 7000 is not below the route's price of 6499, so this is refused, and the test waits for
        // that toast rather than reading it immediately.
        waitUntil(() -> "期望价格需低于当前价格".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused form reached the server.
        assertTrue(server.state.submissions.isEmpty());
    }
}
