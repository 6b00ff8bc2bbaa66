package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartConfirmOrderActivityTest {
    private static ShopServer server;
    private ShopState.CartItem phone;
    private ShopState.CartItem earphones;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void fillCart() {
        startProviders();
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(BaseInfo.KEY_USER_ID, "10086");
        server.state.cart.clear();
        server.state.orders.clear();
        phone = addToCart(server.state, 1001, 1);
        earphones = addToCart(server.state, 2001, 2);
    }

    /** The page as the cart's checkout opens it, once the order and its stock answer are shown. */
    private CartConfirmOrderActivity open(ShopState.CartItem... rows) {
        StringBuilder ids = new StringBuilder();
        for (ShopState.CartItem row : rows) ids.append(ids.length() > 0 ? "," : "").append(row.basketId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartConfirmOrderActivity.class)
                .putExtra("type", "cart").putExtra("id", ids.toString()).putExtra("iszh", false);
        CartConfirmOrderActivity activity = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get();
        waitUntil(() -> activity.stockStateData != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChosenRowsWithAddressAndTotals() {
        CartConfirmOrderActivity activity = open(phone, earphones);
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "Mate 60 Pro"));
        assertNotNull(findText(root, "AirPods"));
        assertNotNull(findText(root, "张三  13800001111"));
        assertNotNull(findText(root, "人民中路1号"));
        // 6499 + 2 x 1899, free delivery from 99
        assertEquals("¥10297", text(root, R.id.tv_prodcut_pric));
        assertEquals("¥10297", text(root, R.id.confirm_order_bottom_price));
        assertEquals("2张可用", text(root, R.id.tv_yhm_pric));
        assertNotNull(findText(root, "积分(共 500 分)"));
        assertNotNull(findText(root, "余额(共 ¥300)"));
    }
}
