/*
 * Drives the main screen's cart tab against the in-process shop server. Before each test the user
 * id is set, the shared selection store is released, and the server cart is refilled with a phone
 * (1001) ×1, earphones (2001) ×2 and product 1003 ×1; after each test, pending main-looper work is
 * run out. openCartTab builds MainActivity, switches to the cart tab and waits for the listing,
 * and row finds a product row inside its group's list. The tests cover ticking, totals with the
 * 200-off offer, the checkout intent, deleting and moving to favourites in manage mode, the empty
 * cart after an order, the spec chooser, per-row service and packing, recommendations and the
 * stock limit.
 */
package com.ch999.cart.view;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.R;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.view.activity.ProductDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ch999.app.UI.MainActivity;
import selection.CartSelectionStore;
import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartInfoFragmentTest {
    private static ShopServer server;
    /**
     * Held so tests can read the fields the server changes on this row: count, ppid and services.
     */
    private ShopState.CartItem phone;
    private ShopState.CartItem earphones;
    /**
     * Set by openCartTab so a test can cycle the main screen's lifecycle.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Lets the answers and frames still pending run while this test's screens exist, so none lands in the next test. */
    @After
    public void settle() {
        ch999.app.UI.MainLooper.settle();
    }

    @Before
    public void fillCart() {
        startProviders();
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(BaseInfo.KEY_USER_ID, "10086");
        // Released before the cart is refilled so no earlier test's ticks carry into this one.
        CartSelectionStore.releaseInstance();
        server.state.cart.clear();
        server.state.favourites.clear();
        phone = addToCart(server.state, 1001, 1);
        earphones = addToCart(server.state, 2001, 2);
        addToCart(server.state, 1003, 1);
    }

    /** The main screen's cart tab, once the server's cart is listed and priced. */
    private View openCartTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Advances the main looper clock four seconds so work posted with delays up to then runs
        // before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.getBinding().llTab4.performClick();
        View root = activity.findViewById(R.id.rvCarts).getRootView();
        // 结算( appears once the totals are in, and AirPods once the rows are bound.
        waitUntil(() -> findText(root, "结算(") != null && findText(root, "AirPods") != null);
        return root;
    }

    /** The product row (a child of its group's list) that shows name, or null. */
    private static View row(View root, String name) {
        RecyclerView list = root.findViewById(R.id.rvCarts);
        // Only rows bound as RecyclerView children are searched, so a row scrolled out of view
        // reads as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout products = list.getChildAt(i).findViewById(R.id.ll_products);
            // Groups without ll_products are skipped.
            for (int j = 0; products != null && j < products.getChildCount(); j++) {
                if (findText(products.getChildAt(j), name) != null) {
                    return products.getChildAt(j);
                }
            }
        }
        return null;
    }

    private static View dialogRoot() {
        // Null-safe so waitUntil can poll before any dialog has shown.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cartIsListedTickedCountedAndCheckedOut() {
        View root = openCartTab();
        assertNotNull(findText(root, "Mate 60 Pro"));
        assertNotNull(findText(root, "失效商品"));
        // all rows chosen: 6499 + 2 x 1899, less the 200 off from 5000
        assertEquals("合计：¥10097.00", text(root, R.id.cart_total_price));
        assertEquals("结算(3)", text(root, R.id.cart_buy_btn));

        row(root, "AirPods").findViewById(R.id.iv_product_check).performClick();
        // With the earphones unticked, 6499 is still over 5000, so the 200 off stays: 6299.
        waitUntil(() -> text(root, R.id.cart_total_price).equals("合计：¥6299.00"));
        assertEquals("结算(1)", text(root, R.id.cart_buy_btn));

        row(root, "Mate 60 Pro").findViewById(R.id.btn_count_plus).performClick();
        // Two phones: 12998 less 200 gives 12798.
        waitUntil(() -> phone.count == 2 && text(root, R.id.cart_total_price).equals("合计：¥12798.00"));

        root.findViewById(R.id.cart_buy_btn).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cart", intent.getStringExtra("type"));
        // Only the phone is ticked, so its basket alone goes to the confirm page.
        assertEquals(String.valueOf(phone.basketId), intent.getStringExtra("id"));
    }

    @Test
    public void manageModeDeletesAndMovesToFavourites() {
        View root = openCartTab();
        // The badge counts pieces: 1 + 2 + 1 = 4; it becomes 3 after the phone goes to favourites
        // and 1 after the earphones are deleted.
        waitUntil(() -> text(root, R.id.tv_home_cart_count).equals("4"));
        root.findViewById(R.id.tv_top_right_text).performClick();
        assertEquals("完成", text(root, R.id.tv_top_right_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_delete_cart).getVisibility());
        // leaving only the phone chosen: untick all, then tick it
        root.findViewById(R.id.check_all_area).performClick();
        row(root, "Mate 60 Pro").findViewById(R.id.iv_product_check).performClick();
        root.findViewById(R.id.btn_collection).performClick();
        // the reloaded cart lists the rows left
        waitUntil(() -> server.state.favourites.contains(1001) && row(root, "Mate 60 Pro") == null && row(root, "AirPods") != null);
        // These are rows, not pieces: the earphones and product 1003 remain.
        assertEquals(2, server.state.cart.size());
        // the main screen's cart badge follows the page's count
        waitUntil(() -> text(root, R.id.tv_top_tittle).equals("购物车(3)"));
        assertEquals("3", text(root, R.id.tv_home_cart_count));

        row(root, "AirPods").findViewById(R.id.iv_product_check).performClick();
        root.findViewById(R.id.btn_delete_cart).performClick();
        waitUntil(() -> server.state.cart.size() == 1 && row(root, "AirPods") == null);
        waitUntil(() -> text(root, R.id.tv_top_tittle).equals("购物车(1)"));
        assertEquals("1", text(root, R.id.tv_home_cart_count));
    }

    @Test
    public void aCartEmptiedByItsOrderShowsNoOfferAndAZeroTotal() {
        // Keeps only the earphones row, whose total stays under the offer's threshold.
        server.state.cart.removeIf(item -> item != earphones);
        View root = openCartTab();
        // 2 x 1899 is short of 5000
        assertNotNull(findText(root, "还差¥1202.00"));
        // the order takes its rows out of the cart; then the main screen is back from the confirm page
        server.state.cart.clear();
        // The restart and resume make the tab reload the cart, now emptied on the server.
        main.pause().stop().restart().start().resume();
        ch999.app.UI.MainLooper.settle();
        assertNotNull(findText(root, "购物车空空如也"));
        assertNull(findText(root, "还差"));
        assertEquals("合计：¥0.00", text(root, R.id.cart_total_price));
        // a row put in the cart elsewhere is listed on return, with the 装机清单 row its count brings
        addToCart(server.state, 2002, 1);
        main.pause().stop().restart().start().resume();
        ch999.app.UI.MainLooper.settle();
        // A short clock advance lets the reload's delayed steps run before the new row is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil(() -> row(root, "FreeBuds") != null);
    }

    @Test
    public void specChooserChangesTheRowsVersionAndService() {
        View root = openCartTab();
        row(root, "Mate 60 Pro").findViewById(R.id.tv_product_spec).performClick();
        waitUntil(() -> dialogRoot() != null && findText(dialogRoot(), "iPhone 15") != null);
        // versions are the phones of the catalog; the sold-out one cannot be chosen
        assertFalse(((View) findText(dialogRoot(), "小米14").getParent()).isEnabled());
        ((View) findText(dialogRoot(), "iPhone 15").getParent()).performClick();
        waitUntil(() -> findText(dialogRoot(), "商品编号：1002") != null);
        ((View) findText(dialogRoot(), "一年延保").getParent()).performClick();
        dialogRoot().findViewById(R.id.deal).performClick();
        // Confirming moves the server row to 1002 with the one chosen service and closes the
        // dialog.
        waitUntil(() -> phone.ppid == 1002 && row(root, "iPhone 15") != null);
        assertEquals(1, phone.services.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRowsServiceAndPackingAreKeptForItsBasketAndCounted() {
        View root = openCartTab();
        findText(row(root, "Mate 60 Pro"), "一年延保").performClick();
        // the phone's guarantee (3 % of 6499) joins the total
        waitUntil(() -> text(root, R.id.cart_total_price).equals("合计：¥10292.00"));
        assertEquals(java.util.List.of(90001), phone.services);
        findText(row(root, "AirPods"), "礼盒包装").performClick();
        // Ticked packing is marked with ✓ and adds 10 to the total.
        waitUntil(() -> findText(row(root, "AirPods"), "✓礼盒包装") != null
                && text(root, R.id.cart_total_price).equals("合计：¥10302.00"));
        assertEquals(java.util.List.of(1), earphones.packings);
    }

    @Test
    public void aRecommendationOpensItsProductDetail() {
        View root = openCartTab();
        RecyclerView list = root.findViewById(R.id.rvCarts);
        // A RecyclerView binds only rows near the screen, so scrolling to the last item is what
        // lays out the recommendations.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> root.findViewById(R.id.tv_recommend_name) != null);
        TextView name = root.findViewById(R.id.tv_recommend_name);
        ((View) name.getParent()).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        int ppid = Integer.parseInt(intent.getStringExtra("ppid"));
        // The name shown must match the server's product for the ppid that was opened.
        assertEquals(server.state.product(ppid).name, name.getText().toString());
    }

    @Test
    public void aCountAboveTheStockIsRefusedWithTheServersMessage() {
        // Already at the stock of 20, so the plus click is refused and the count stays 20.
        earphones.count = 20;
        View root = openCartTab();
        row(root, "AirPods").findViewById(R.id.btn_count_plus).performClick();
        waitUntil(() -> "库存不足，最多可购买20件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, earphones.count);
    }
}
