package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scorpio.mylib.Routers.Router;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.ScanStandInActivity;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanCartActivityTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Intent nextStarted() {
        // Pops the next intent that Robolectric recorded as started, so each call yields a newer
        // intent, or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the scanner from the given button and reads code with it. */
    private static void scan(View button, String code) {
        button.performClick();
        Intent intent = nextStarted();
        // Every scan button starts the scanner with scanType 1; any other type fails here before
        // the code is typed.
        assertEquals(1, intent.getIntExtra("scanType", 0));
        Activity scanner = Robolectric.buildActivity(ScanStandInActivity.class, intent).setup().get();
        View root = scanner.getWindow().getDecorView();
        EditText field = findEditText(root);
        field.setText(code);
        findText(root, "确定").performClick();
    }

    /**
     * Depth-first, returning the first EditText in child order, or null when the tree holds none.
     */
    private static EditText findEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void scannedCodesAreAddedToOneCartAndCheckedOut() {
        startProviders();
        Bundle extras = new Bundle();
        extras.putString("staffId", "77");
        assertTrue(Router.open(RuntimeEnvironment.getApplication(), "scanCart", extras, -1, 0));
        Activity activity = Robolectric.buildActivity(ScanCartActivity.class, nextStarted()).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "店员77") != null && findText(root, "暂无商品") != null);

        // While the cart is empty its empty-state button scans; once rows exist, later scans use
        // btn_scan.
        scan(root.findViewById(R.id.btn_empty), "1001");
        waitUntil(() -> findText(root, "Mate 60 Pro") != null);
        scan(root.findViewById(R.id.btn_scan), "2001");
        waitUntil(() -> findText(root, "AirPods") != null);
        // Two scans still make a single scan cart on the server.
        assertEquals(1, server.state.scanCarts.size());
        TextView settle = root.findViewById(R.id.tv_settle);
        assertEquals("结算(2)", settle.getText().toString());
        // 6499 for the phone plus 1899 for the earphones.
        assertEquals("合计：¥8398", ((TextView) root.findViewById(R.id.tv_total_price)).getText().toString());
        scan(root.findViewById(R.id.btn_scan), "999");
        waitUntil(() -> "未找到该商品：999".equals(ShadowToast.getTextOfLatestToast()));

        // untick the phone: only the earphones go to the confirm-order screen
        View phone = (View) findText(root, "Mate 60 Pro").getParent().getParent();
        phone.findViewById(R.id.iv_scan_check).performClick();
        assertEquals("结算(1)", settle.getText().toString());
        settle.performClick();
        Intent confirm = nextStarted();
        assertEquals(CartConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("autonomic", confirm.getStringExtra("type"));
        // Row 1 is the second code scanned, the earphones.
        int earphonesBasket = server.state.scanCarts.values().iterator().next().get(1).basketId;
        assertEquals(String.valueOf(earphonesBasket), confirm.getStringExtra("id"));
        // the confirm page settles the scan cart's row, and the order takes it out of the scan cart
        com.ch999.jiujibase.data.BaseInfo.getInstance(activity).update(com.ch999.jiujibase.data.BaseInfo.KEY_USER_ID, "10086");
        CartConfirmOrderActivity page = Robolectric.buildActivity(CartConfirmOrderActivity.class, confirm).setup().get();
        // stockStateData is set once the confirm page has its answer, so the buy click doesn't
        // come first.
        waitUntil(() -> page.stockStateData != null);
        assertTrue(findText(page.getWindow().getDecorView(), "AirPods") != null);
        // Counted first so the new order is the one at this index.
        int orders = server.state.orders.size();
        page.findViewById(R.id.confirm_order_bottom_buy).performClick();
        waitUntil(() -> server.state.orders.size() > orders);
        assertEquals(earphonesBasket, server.state.orders.get(orders).items.get(0).basketId);
        assertEquals(1, server.state.scanCarts.values().iterator().next().size());
        // the order closes the scan cart, so its ordered row is not left on screen
        waitUntil(activity::isFinishing);
    }
}
