/*
 * Exercises CartConfirmOrderActivity against a local shop server started once for the class.
 * Before each test the cart, orders and restricted products are cleared, and the cart gets one
 * phone (ppid 1001) and two earphones (ppid 2001). Each test opens the page for some of these rows
 * and works its dialogs through CartTestSupport.pick and waitUntil. It then checks the shown
 * prices, or the order the server recorded on submit. Because server state is shared, a test reads
 * orders.get(0) only after @Before has emptied the list.
 */
package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.openConfirmPage;
import static com.ch999.cart.CartTestSupport.pick;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
public class CartConfirmOrderActivityTest {
    private static ShopServer server;
    /**
     * New cart rows are made for each test by fillCart; their basketId values come from the server
     * state.
     */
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
        // Runs before each test because the page relies on the context provider being created
        // first.
        startProviders();
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(BaseInfo.KEY_USER_ID, "10086");
        server.state.cart.clear();
        server.state.orders.clear();
        server.state.restrictedPpids.clear();
        phone = addToCart(server.state, 1001, 1);
        earphones = addToCart(server.state, 2001, 2);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no view has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChosenRowsWithAddressAndTotals() {
        CartConfirmOrderActivity activity = openConfirmPage(phone, earphones);
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "Mate 60 Pro"));
        assertNotNull(findText(root, "AirPods"));
        assertNotNull(findText(root, "张三  13800001111"));
        assertNotNull(findText(root, "人民中路1号"));
        // 6499 + 2 x 1899, free delivery from 99, less the cart's 满5000减200
        assertEquals("¥10297", text(root, R.id.tv_prodcut_pric));
        assertEquals("活动优惠(满5000减200)", text(root, R.id.tv_hdyh_title));
        assertEquals("-¥200", text(root, R.id.tv_hdyh_pric));
        // 6499 + 2 x 1899 = 10297, and 10297 less the 200 discount is 10097.
        assertEquals("¥10097", text(root, R.id.confirm_order_bottom_price));
        assertEquals("2张可用", text(root, R.id.tv_yhm_pric));
        assertNotNull(findText(root, "积分(共 500 分)"));
        assertNotNull(findText(root, "余额(共 ¥300)"));
    }

    @Test
    public void aBalanceDialogOpenAcrossARotationStillApplies() {
        org.robolectric.android.controller.ActivityController<CartConfirmOrderActivity> page =
                org.robolectric.Robolectric.buildActivity(CartConfirmOrderActivity.class, CartTestSupport.confirmIntent(phone, earphones)).setup();
        // page.get() returns the current instance, so after recreate the wait at the next check is
        // on the new page's own stock answer.
        waitUntil(() -> page.get().stockStateData != null);
        page.get().findViewById(R.id.ll_yejk_pric).performClick();
        page.recreate();
        waitUntil(() -> page.get().stockStateData != null);
        pick("使用¥300");
        TextView due = page.get().findViewById(R.id.confirm_order_bottom_price);
        waitUntil(() -> "¥9797".equals(due.getText().toString()));
    }

    private void submit(CartConfirmOrderActivity activity) {
        activity.findViewById(R.id.confirm_order_bottom_buy).performClick();
    }

    @Test
    public void aChosenCouponLowersTheTotalAndGoesWithTheOrder() {
        // Earphones alone come to 2 x 1899 = 3798, below 5000, so only the coupon applies: 3798 -
        // 50 = 3748.
        CartConfirmOrderActivity activity = openConfirmPage(earphones);
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.ll_yhm_pric).performClick();
        pick("满 500 减 50");
        // 2 x 1899 less 50
        waitUntil(() -> "¥3748".equals(text(root, R.id.confirm_order_bottom_price)));
        submit(activity);
        waitUntil(() -> !server.state.orders.isEmpty());
        // The server stores the chosen coupon's code with the order and the reduced total.
        assertEquals("YH50", server.state.orders.get(0).coupon);
        assertEquals(3748.0, server.state.orders.get(0).total, 0.001);
    }

    @Test
    public void deliveryTimeAndPaymentGoWithTheOrder() {
        CartConfirmOrderActivity activity = openConfirmPage(earphones);
        View root = activity.getWindow().getDecorView();
        // home delivery by appointment
        root.findViewById(R.id.llDeliverAppointment).performClick();
        // Holds the old stock object, so the wait can tell a fresh answer by reference change.
        Object before = activity.stockStateData;
        pick("后天 14:00-18:00");
        // the pick asks for the delivery's stock state again; its answer comes before the switch
        waitUntil(() -> "D2 14:00-18:00".equals(activity.appointArriveTime) && activity.stockStateData != before);
        // tv_time is looked up inside the appointment row, because the page may hold more than one
        // view with that id.
        assertEquals("预计后天 14:00-18:00送达", text(root.findViewById(R.id.llDeliverAppointment), R.id.tv_time));
        // store pick-up at a chosen time, paid in the store
        RecyclerView payments = pickUpPaidInStore(root);
        assertNotNull(findText(root, "五一广场店"));
        // Held to detect by reference the stock reload that the pick-up time change triggers.
        Object pickup = activity.stockStateData;
        root.findViewById(R.id.llAppointToShopTime).performClick();
        pick("明天 10:00-12:00");
        // The store time label changes as soon as the row is picked, before any server answer.
        assertEquals("明天 10:00-12:00", text(root, R.id.tvAppointTime));
        // the price reload keeps the payment chosen
        waitUntil(() -> activity.stockStateData != pickup);
        // Row 1 is the in-store payment chosen in pickUpPaidInStore; it must still be checked
        // after the reload.
        assertTrue(((CheckedTextView) payments.getChildAt(1)).isChecked());
        submit(activity);
        waitUntil(activity::isFinishing);
        ShopState.Order order = server.state.orders.get(0);
        // "1" is the tag of the pick-up tab clicked in pickUpPaidInStore; the time picked as "明天"
        // is sent as D1.
        assertEquals("1", order.distribution);
        assertEquals("五一广场店", order.store);
        assertEquals("张三", order.consignee);
        assertEquals("D1 10:00-12:00", order.appointTime);
        assertEquals(2, order.pay);
    }

    /** Chooses store pick-up (the first store) and paying in the store; answers the payment rows. */
    private static RecyclerView pickUpPaidInStore(View root) {
        // Clicks every tab whose tag is the Integer 1; equals on Integer.valueOf(1) also copes
        // with untagged children whose tag is null.
        ViewGroup tabs = root.findViewById(R.id.llDistribution);
        waitUntil(() -> tabs.findViewWithTag(1) != null);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(tabs.getChildAt(i).getTag())) tabs.getChildAt(i).performClick();
        }
        // The store time row shows only once pick-up is active, and the helper needs both payment
        // rows before clicking the second one.
        waitUntil(() -> root.findViewById(R.id.llAppointToShopTime).getVisibility() == View.VISIBLE);
        RecyclerView payments = root.findViewById(R.id.confirm_pay_delivery);
        waitUntil(() -> payments.getChildCount() == 2);
        payments.getChildAt(1).performClick();
        return payments;
    }

    @Test
    public void subsidyPriceAndRealNameInvoice() {
        CartConfirmOrderActivity activity = openConfirmPage(phone);
        View root = activity.getWindow().getDecorView();
        // 6499 less 满5000减200, then less 15 %, at most 500
        waitUntil(() -> root.findViewById(R.id.subsidy_price_info).getVisibility() == View.VISIBLE);
        // 6499 - 200 = 6299; 15 % of that is 944.85, capped at 500, so 6299 - 500 = 5799.
        assertEquals("¥5799", text(root, R.id.gov_price_style1_text));
        assertEquals(View.GONE, root.findViewById(R.id.clPriceStyle1).getVisibility());
        root.findViewById(R.id.llOrderInvoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // Takes the parent of the EditText hinted "真实姓名" as the form, then fills its EditText
        // children in order. More than four EditText children would run past values and throw
        // ArrayIndexOutOfBoundsException.
        ViewGroup fields = (ViewGroup) ((EditText) findEdit(form.getWindow().getDecorView(), "真实姓名")).getParent();
        String[] values = {"李四", "530102199001011234", "13900002222", ""};
        int next = 0;
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof EditText) ((EditText) fields.getChildAt(i)).setText(values[next++]);
        }
        ((AlertDialog) form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("李四", text(root, R.id.tvOrderInvoiceContent));
        submit(activity);
        waitUntil(activity::isFinishing);
        // the order keeps the real-name details as given
        ShopState.Order order = server.state.orders.get(0);
        // Joins the three fields so one assertion compares them all.
        assertEquals("李四 530102199001011234 13900002222", order.invoiceName + " " + order.idCard + " " + order.realPhone);
    }

    /**
     * Searches depth first and returns the first EditText whose hint matches. Unlike findText it
     * ignores visibility, and a null hint becomes the string "null", so it never matches a real
     * hint.
     */
    private static View findEdit(View root, String hint) {
        if (root instanceof EditText && hint.equals(String.valueOf(((EditText) root).getHint()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changesAProductsServiceOnThePage() {
        CartConfirmOrderActivity activity = openConfirmPage(phone);
        View root = activity.getWindow().getDecorView();
        // findText returns null if the row text is absent, which makes the click throw
        // NullPointerException.
        findText(root, "[服务] 保障服务：未选择").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pick("碎屏保");
        waitUntil(() -> findText(root, "碎屏保 ¥325.00") != null);
        // Choosing the service also updates the server's cart row.
        assertEquals(1, phone.services.size());
        // 6499 and the service
        waitUntil(() -> "¥6824".equals(text(root, R.id.tv_prodcut_pric)));
    }

    @Test
    public void anotherAreaListsThatCitysStores() {
        ShopState.CartItem freeBuds = addToCart(server.state, 2002, 1);
        CartConfirmOrderActivity activity = openConfirmPage(freeBuds);
        View root = activity.getWindow().getDecorView();
        pickUpPaidInStore(root);
        // the store dialog lists the page's city; its 其他城市 opens the city chooser
        root.findViewById(R.id.clDistributionInfo).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog stores = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two stores are listed for the page's current city.
        assertEquals(2, stores.getListView().getAdapter().getCount());
        stores.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Waits for a dialog other than the store list, namely the city chooser.
        waitUntil(() -> ShadowDialog.getLatestDialog() != stores && ShadowDialog.getLatestDialog().isShowing());
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The province is clicked before the city, and the chooser then opens a new store list for
        // that city.
        findText(cities, "云南省").performClick();
        findText(cities, "曲靖市").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != stores
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, list.getAdapter().getCount());
        pick("麒麟店");
        assertNotNull(findText(root, "麒麟店"));
        submit(activity);
        waitUntil(activity::isFinishing);
        ShopState.Order order = server.state.orders.get(0);
        // The order keeps pick-up ("1") and the store chosen in the other city.
        assertEquals("1 麒麟店", order.distribution + " " + order.store);
    }

    @Test
    public void submitCreatesTheOrderOrShowsTheRefusal() {
        // The count is set before the page opens. The stock is lowered only after the page has
        // loaded, so the refusal comes at submit time.
        earphones.count = 3;
        CartConfirmOrderActivity activity = openConfirmPage(earphones);
        server.state.product(2001).stock = 1;
        submit(activity);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("库存不足"));
        assertTrue(server.state.orders.isEmpty());
        server.state.product(2001).stock = 20;
        submit(activity);
        waitUntil(() -> !server.state.orders.isEmpty());
        // 3 x 1899 less 满5000减200, free delivery
        assertEquals(5497.0, server.state.orders.get(0).total, 0.001);
        assertEquals("张三 13800001111", server.state.orders.get(0).consignee + " " + server.state.orders.get(0).phone);
        assertTrue(server.state.orders.get(0).address.endsWith("人民中路1号"));
        // A created order removes only its own rows from the server cart.
        assertTrue(!server.state.cart.contains(earphones) && server.state.cart.contains(phone));
        waitUntil(activity::isFinishing);
    }

    @Test
    public void restrictedProductsAreTakenOutBeforeSubmitting() {
        // 3001 is marked restricted, so submitting shows a dialog whose positive button removes
        // that row instead of creating an order.
        ShopState.CartItem tablet = addToCart(server.state, 3001, 1);
        server.state.restrictedPpids.add(3001);
        CartConfirmOrderActivity activity = openConfirmPage(earphones, tablet);
        View root = activity.getWindow().getDecorView();
        RecyclerView payments = pickUpPaidInStore(root);
        submit(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !server.state.cart.contains(tablet) && findText(root, "MatePad") == null && findText(root, "AirPods") != null);
        assertTrue(server.state.orders.isEmpty());
        // the page keeps the pick-up, its store and the payment, with the earphones' total
        waitUntil(() -> "¥3798".equals(text(root, R.id.confirm_order_bottom_price)));
        assertNotNull(findText(root, "五一广场店"));
        assertTrue(((CheckedTextView) payments.getChildAt(1)).isChecked());
        // only the chosen payment's tick is drawn full
        assertEquals(60, ((CheckedTextView) payments.getChildAt(0)).getCheckMarkDrawable().getAlpha());
        submit(activity);
        waitUntil(activity::isFinishing);
        ShopState.Order order = server.state.orders.get(0);
        // The second submit, with the restricted row gone, goes through with the pick-up, store
        // and payment kept.
        assertEquals("1 五一广场店 2", order.distribution + " " + order.store + " " + order.pay);
    }
}
