/*
 * Opens the order-confirm page for one cart row of product 1001 on a fixed 360x640 dp screen. It
 * waits until the subsidy price block and its tip icon are both visible. Clicking the tip must
 * open a dialog containing "最高500" and leave the icon visible. The server is started once for the
 * class and closed after it.
 */
package ch999.app.UI.helper.dependency;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.R;
import com.ch999.jiujibase.data.BaseInfo;

import org.junit.AfterClass;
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

/**
 * The qualifiers fix the screen size and density, so the page lays out the same way on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartSuspensionDependencyTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The app's start registers the tips renderer: the confirm page's subsidy price gets its tip. */
    @Test
    public void theSubsidyPriceTipShowsItsText() {
        // Must run before the activity is built, since the page relies on the context provider
        // being created.
        startProviders();
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(BaseInfo.KEY_USER_ID, "10086");
        // The cart is cleared because the server's state is shared by all tests of the class.
        server.state.cart.clear();
        int phone = addToCart(server.state, 1001, 1).basketId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartConfirmOrderActivity.class)
                .putExtra("type", "cart").putExtra("id", String.valueOf(phone)).putExtra("iszh", false);
        View root = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get().getWindow().getDecorView();
        View tip = root.findViewById(R.id.iv_price_tips1);
        // Both views become visible only after the server's answers arrive, so they are waited for
        // in one condition.
        waitUntil(() -> root.findViewById(R.id.subsidy_price_info).getVisibility() == View.VISIBLE && tip.getVisibility() == View.VISIBLE);

        tip.performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最高500"));
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
