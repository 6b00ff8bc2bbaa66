/*
 * Drives the discount-code page against an in-process shop server that is started once for the
 * class. Each test empties the server cart, puts one pair of earphones (product 2001) in it, opens
 * the page through its "discountCode" route and builds the activity from the intent that the route
 * started. The first test checks the count on each tab, the shortfall toast of a code that can't
 * be used, and the code handed back as the page's result. The second checks that codes answered
 * after the page was paused and stopped still reach the tabs.
 */
package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpio.mylib.Routers.Router;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscountCodeActivityTest {
    /**
     * Shared by every test; per-test state is reset in earphonesCodes rather than by restarting
     * the server.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The codes page of the earphones alone in the cart, opened by its route. */
    private static ActivityController<DiscountCodeActivity> earphonesCodes() {
        startProviders();
        // Emptied first so the earphones are the cart's only row, which fixes the 2-and-1 tab
        // counts.
        server.state.cart.clear();
        int earphones = addToCart(server.state, 2001, 1).basketId;
        Bundle extras = new Bundle();
        extras.putString("id", String.valueOf(earphones));
        // Under Robolectric the route only records the started intent, which carries the basket id
        // as the "id" extra.
        assertTrue(Router.open(RuntimeEnvironment.getApplication(), "discountCode", extras, -1, 0));
        // Returned before any lifecycle step so each test chooses how far to drive the page.
        return Robolectric.buildActivity(DiscountCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tabsCountTheCodesAndAUsableCodeIsReturned() {
        Activity activity = earphonesCodes().setup().get();
        View root = activity.getWindow().getDecorView();
        TextView unusableTab = root.findViewById(R.id.tv_tab_unusable);
        // ¥1899 reaches the 1000 and the no-threshold codes, not the 5000 one
        waitUntil(() -> "可用优惠码(2)".equals(((TextView) root.findViewById(R.id.tv_tab_usable)).getText().toString()));
        assertEquals("不可用优惠码(1)", unusableTab.getText().toString());

        unusableTab.performClick();
        // The 5000 threshold less the 1899 price gives the ¥3101 shortfall, which the row shows
        // and the toast repeats with two decimals.
        waitUntil(() -> findText(root, "还差¥3101") != null);
        row(findText(root, "还差¥3101")).performClick();
        assertEquals("还差¥3101.00可用", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.tv_tab_usable).performClick();
        waitUntil(() -> findText(root, "无门槛优惠码") != null);
        row(findText(root, "无门槛优惠码")).performClick();
        // Picking a usable code sets RESULT_OK, puts the code under the "code" extra and finishes
        // the page.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("DC50-0", shadowOf(activity).getResultIntent().getStringExtra("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codesArrivingAfterThePageWasLeftStillFillTheTabs() {
        // The answer waits on the main looper, which none of these steps runs.
        ActivityController<DiscountCodeActivity> page = earphonesCodes().create().start().postCreate(null).resume();
        // The page is paused, stopped and has saved its state before the codes can arrive.
        page.pause().stop().saveInstanceState(new Bundle());
        TextView usableTab = page.get().findViewById(R.id.tv_tab_usable);
        waitUntil(() -> "可用优惠码(2)".equals(usableTab.getText().toString()));
    }
}
