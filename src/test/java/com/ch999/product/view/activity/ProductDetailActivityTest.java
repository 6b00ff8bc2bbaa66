/*
 * Robolectric tests of the product detail page against a local shop server started once for the
 * class. Pages are opened the way the app opens them: a router URL from a main screen whose
 * recorded intent builds the detail activity. The floor list is scrolled row by row so each floor
 * binds before its texts or views are read. Results are checked both on screen and in the server's
 * recorded state and calls: cart, orders, favourites, coupons, reminders and exposures. await,
 * collect and viewWithText are public static and are also used by the comparison test.
 */
package com.ch999.product.view.activity;

import static com.ch999.cart.CartTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.view.ProductOnSaleNotifyActivity;

import com.ch999.lib.statistics.Statistics2;
import com.ch999.lib.statistics.Statistics2Test;
import com.ch999.lib.statistics.core.DefaultStatisticsConfig;
import com.ch999.product.R;
import com.google.gson.JsonObject;
import com.scorpio.mylib.Routers.Router;

import java.util.function.BooleanSupplier;

import ch999.app.UI.MainActivity;
import config.AppConfig;
import org.junit.AfterClass;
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
import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailActivityTest {
    /**
     * Shared by every test, so cart lines, orders and call records pile up across tests; tests
     * compare with a count read before acting or take the last matching call.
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

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls through the app's main-looper helper until the condition holds.
        ch999.app.UI.MainLooper.runUntil(condition);
    }

    /** Opens the detail of a ppid the way the app does: the product route from the main screen. */
    static ProductDetailActivity open(int ppid) {
        // Returns only the built activity; start gives the controller when lifecycle steps are
        // needed.
        return start(ppid).get();
    }

    static ActivityController<ProductDetailActivity> start(int ppid) {
        // Each call sets up a fresh main screen for the router.
        return start(Robolectric.buildActivity(MainActivity.class).setup().get(), ppid);
    }

    static ActivityController<ProductDetailActivity> start(MainActivity main, int ppid) {
        // Navigating only records the intent on the main screen's shadow; the detail activity is
        // then built and set up from that intent.
        new Router.Builder().setUrl("https://m.shop.example/product/" + ppid).setContext(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    }

    /** The texts of every floor, scrolling the list floor by floor. */
    static String floorTexts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_product_detail);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each floor is scrolled to and the looper idled so its holder is bound; a position
            // still without a holder is skipped, so its texts are missing from the result.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) collect(holder.itemView, texts);
        }
        return texts.toString();
    }

    public static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE adds nothing, nor does anything under it; each TextView's
        // text is followed by a newline.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void detailShowsTheFloorsOfTheServersAnswerAndReportsEachSeenOnce() throws Exception {
        // what earlier tests' pages left cached (they are not stopped) goes out first: these rows are this show's
        Statistics2.INSTANCE.onActivityStopped(Robolectric.buildActivity(Activity.class).get());
        // The test waits for this marker to show up at the server before the exposure rows are
        // cleared.
        Statistics2.INSTANCE.reportCustomEvent("detail", "", "", "曝光清空", true, null);
        await(() -> Statistics2Test.find(server.state.statisticsEvents, "eventName", "曝光清空") != null);
        // Cleared under the list's own lock, the same lock exposure() reads under.
        synchronized (server.state.exposures) {
            server.state.exposures.clear();
        }
        // the statistics keep the first application's lifecycle callbacks: this test's application gets the app's own
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new DefaultStatisticsConfig(RuntimeEnvironment.getApplication(), () -> null).lifecycleCallbacks());
        // The start time bounds each reported duration from above.
        long opened = System.currentTimeMillis();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ProductDetailActivity> page = start(main.get(), 1002);
        ProductDetailActivity activity = page.get();
        // the price comes with the stock answer, which may come after the product's
        String[] shown = {""};
        await(() -> (shown[0] = floorTexts(activity)).contains("iPhone 15 128GB") && shown[0].contains("5699"));
        String texts = shown[0];
        assertTrue(texts, texts.contains("昆明市"));
        assertTrue(texts, texts.contains("五一广场店"));
        assertTrue(texts, texts.contains("以旧换新"));
        assertTrue(texts, texts.contains("二手良品"));
        View offer = floorView(activity, R.id.ll_sub_hand_content);
        // A zero width or height would mean the offers row was never laid out.
        assertTrue("the offers are drawn side by side", offer.getWidth() > 0 && offer.getHeight() > 0);
        assertTrue(texts, texts.contains("苹果品牌馆"));
        // scrolled over more than once, the brand zone and delivery floors are each one exposure of this show,
        // reported when back leaves the page with the time they were in view; the main screen's stop under
        // the shown detail sends what is cached, but not these floors still in view
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // A second marker: once it reaches the server, what the main screen's stop sent is in, and
        // the one-second view time is counted from there.
        Statistics2.INSTANCE.reportCustomEvent("detail", "", "", "曝光计时", true, null);
        await(() -> Statistics2Test.find(server.state.statisticsEvents, "eventName", "曝光计时") != null);
        long seen = System.currentTimeMillis();
        // Keeps the floors in view for at least 1000 ms of real time, the lower bound checked on
        // each duration.
        await(() -> System.currentTimeMillis() >= seen + 1000);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // Back only marks the page finishing; the controller then stops and destroys it, after
        // which the exposures must arrive.
        page.pause().stop().destroy();
        await(() -> exposure("pd96") != null && exposure("pd43") != null);
        for (String code : new String[] {"pd96", "pd43"}) {
            // Each code must have a row with count 1 and a duration between 1000 ms and the time
            // since the page was opened.
            assertEquals(1, exposure(code).get("count").getAsInt());
            long duration = exposure(code).get("duration").getAsLong();
            assertTrue(code + " in view " + duration + " ms", duration >= 1000 && duration <= System.currentTimeMillis() - opened);
        }
    }

    /** The exposure row of 1002 the app reported under code, or null. */
    static JsonObject exposure(String code) {
        synchronized (server.state.exposures) {
            for (JsonObject row : server.state.exposures) {
                // First row whose exposureId equals code and whose contentId is 1002; rows without
                // contentId are skipped.
                if (code.equals(row.get("exposureId").getAsString()) && row.has("contentId") && "1002".equals(row.get("contentId").getAsString())) return row;
            }
        }
        return null;
    }

    static int countOf(int ppid) {
        synchronized (server.state) {
            int count = 0;
            // Sums the counts of every cart line with that ppid under the state's lock; 0 when
            // there is none.
            for (ShopState.CartItem item : server.state.cart) if (item.ppid == ppid) count += item.count;
            return count;
        }
    }

    /** The view of the floor that holds the id, scrolled into the list. */
    static View floorView(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_product_detail);
        // Scrolls floor by floor like floorTexts and returns the first view with the id; throws
        // with the resource name when no floor holds it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) return view;
        }
        throw new AssertionError("no floor with " + activity.getResources().getResourceName(id));
    }

    @Test
    public void addToCartFillsTheCartAndBuyNowOrdersTheChosenCountApartFromIt() throws Exception {
        ProductDetailActivity activity = open(3001);
        await(() -> floorTexts(activity).contains("MatePad Air"));
        // Read first because the cart is shared, so the check is relative to this value.
        int before = countOf(3001);
        activity.findViewById(R.id.btn_add_cart).performClick();
        await(() -> countOf(3001) == before + 1);
        await(() -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        Dialog dialog = openChosenDialog(activity);
        // One tap on plus makes the count 2, the count the order must carry.
        dialog.findViewById(R.id.count_add).performClick();
        dialog.findViewById(R.id.deal).performClick();
        // peek waits without consuming; get then takes the intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        CartConfirmOrderActivity confirm = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get();
        TextView goods = confirm.findViewById(com.ch999.cart.R.id.tv_prodcut_pric);
        RecyclerView payments = confirm.findViewById(com.ch999.cart.R.id.confirm_pay_delivery);
        // Both the goods total and the payment list must load before the order is placed.
        await(() -> "¥6598".equals(goods.getText().toString()) && payments.getAdapter() != null);
        confirm.findViewById(com.ch999.cart.R.id.confirm_order_bottom_buy).performClick();
        await(confirm::isFinishing);
        // The newest server order must hold ppid 3001 with count 2 while the cart stays at before
        // + 1, so buy-now does not pass through the cart.
        ShopState.CartItem ordered = server.state.orders.get(server.state.orders.size() - 1).items.get(0);
        assertEquals(3001, ordered.ppid);
        assertEquals(2, ordered.count);
        assertEquals(before + 1, countOf(3001));
    }

    @Test
    public void buyingAPackagePutsAllItsProductsIntoTheCart() throws Exception {
        ProductDetailActivity activity = open(1001);
        await(() -> floorTexts(activity).contains("推荐套餐"));
        int phones = countOf(1001);
        int earphones = countOf(2002);
        // The package floor opens the package dialog; its buy button adds one of each of its
        // goods, here 1001 and 2002.
        floorView(activity, R.id.view_all_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buy_button).performClick();
        await(() -> countOf(1001) == phones + 1 && countOf(2002) == earphones + 1);
        // the answer reaches the page after the server holds the rows (a late one crashed the next test's setup)
        await(() -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void favouriteChangesTheServersFavouritesAndAnOutOfStockProductTakesArrivalAndDepositReminders() throws Exception {
        ProductDetailActivity activity = open(1003);
        await(() -> floorTexts(activity).contains("小米14"));
        // Two taps add 1003 to the server's favourites and then remove it.
        activity.findViewById(R.id.btn_collect).performClick();
        await(() -> server.state.favourites.contains(1003));
        activity.findViewById(R.id.btn_collect).performClick();
        await(() -> !server.state.favourites.contains(1003));

        TextView bar = activity.findViewById(R.id.btn_add_cart);
        // Out of stock, the bar becomes the arrival reminder, which starts the notify page with
        // type 1 and ppid 1003.
        await(() -> "到货提醒".equals(bar.getText().toString()));
        bar.performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductOnSaleNotifyActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("1", notice.getStringExtra("type"));
        assertEquals("1003", notice.getStringExtra("ppid"));

        Dialog chosen = openChosenDialog(activity);
        // In the chosen dialog the buy button becomes the deposit action; confirming its alert
        // records a deposit reminder and closes the dialog.
        await(() -> "支付订金".equals(((TextView) chosen.findViewById(R.id.deal)).getText().toString()));
        chosen.findViewById(R.id.deal).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.state.depositReminders.contains(1003) && !chosen.isShowing());
    }

    @Test
    public void aPromotionsCouponIsReceivedOnceAndASecondReceiveIsRefused() throws Exception {
        ProductDetailActivity activity = open(2001);
        await(() -> floorTexts(activity).contains("领50元券"));
        ((View) floorView(activity, R.id.ll_promotion).getParent()).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> findText(root, "耳机满减券") != null);
        findText(root, "耳机满减券").performClick();
        // A received coupon's text ends with 已领取 and the server holds c1 with status 1.
        await(() -> findText(root, "耳机满减券").getText().toString().endsWith("已领取"));
        assertTrue(server.state.coupons.stream().anyMatch(c -> "c1".equals(c.confId) && c.status == 1));
        findText(root, "耳机满减券").performClick();
        // The second tap is refused with the per-person limit toast, and no second c1 coupon is
        // stored.
        await(() -> "每人限领1张".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state.coupons.stream().filter(c -> "c1".equals(c.confId)).count());
    }

    /** The view under root (the list's floors, or a dialog) whose text view shows text. */
    public static View viewWithText(View root, int textId, String text) {
        // Depth-first, first match wins: the view must have textId and a text starting with the
        // prefix; the cast throws if textId is on a non-TextView. Unlike collect, hidden views are
        // searched too.
        if (root.getId() == textId && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), textId, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the chosen-spec row, scrolled into the list. */
    static Dialog openChosenDialog(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_product_detail);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The chosen-spec floor is found by its title starting with 已选.
            View title = holder == null ? null : viewWithText(holder.itemView, R.id.tv_floor_title, "已选");
            if (title != null) {
                // The row opens the dialog once the page's stock answer is in (it may come after the floors).
                Dialog before = ShadowDialog.getLatestDialog();
                ch999.app.UI.MainLooper.runUntil(() -> {
                    ((View) title.getParent()).performClick();
                    return ShadowDialog.getLatestDialog() != before;
                });
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no chosen-spec row");
    }

    @Test
    public void chosenDialogPicksASkuAndACountThenBuysItWithTradeIn() throws Exception {
        ProductDetailActivity activity = open(1001);
        await(() -> floorTexts(activity).contains("Mate 60 Pro"));
        Dialog dialog = openChosenDialog(activity);
        View root = dialog.getWindow().getDecorView();
        await(() -> viewWithText(root, R.id.tv_item_title, "iPhone 15") != null);
        ((View) viewWithText(root, R.id.tv_item_title, "iPhone 15").getParent().getParent()).performClick();
        await(() -> "¥5699".equals(((TextView) dialog.findViewById(R.id.tv_current_price)).getText().toString()));
        // Two taps on plus bring the count to 3, as the choice text's ×3 and the buy call's count
        // show.
        dialog.findViewById(R.id.count_add).performClick();
        dialog.findViewById(R.id.count_add).performClick();
        ((View) viewWithText(root, R.id.tv_item_title, "以旧换新").getParent().getParent().getParent()).performClick();
        String chosen = ((TextView) dialog.findViewById(R.id.tv_choice_dsc)).getText().toString();
        assertTrue(chosen, chosen.contains("iPhone 15 128GB") && chosen.contains("以旧换新购买") && chosen.endsWith("×3"));
        int before = countOf(1002);
        dialog.findViewById(R.id.deal).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Buy-now leaves the 1002 cart count unchanged and closes the dialog; the last buy call
        // must carry selectRecover true and count 3.
        assertEquals(before, countOf(1002));
        assertTrue(!dialog.isShowing());
        // reduce keeps the last matching call.
        ShopServer.Request buy = server.calls.stream().filter(c -> c.path.endsWith("buy/direct/v1")).reduce((a, b) -> b).get();
        assertEquals("true", buy.params.get("selectRecover"));
        assertEquals("3", buy.params.get("count"));
    }

    static void checkGift(View root, String desc) {
        ((View) viewWithText(root, R.id.tv_gift_desc, desc).getParent()).findViewById(R.id.stage_checkbox).performClick();
    }

    @Test
    public void aPromotionsGiftIsChosenOneOfAKindAndGoesWithTheBuy() throws Exception {
        ProductDetailActivity activity = open(1001);
        // The gift promotion's tag: the city answer, which brings the promotions, is in.
        await(() -> floorTexts(activity).contains("买即可选赠品一件"));
        ((View) floorView(activity, R.id.ll_promotion).getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        checkGift(root, "赠FreeBuds");
        checkGift(root, "赠MatePad");
        // Checking the second gift unchecks the first, so only one gift is chosen; the add-to-cart
        // call then carries gift 3001.
        CheckBox first = ((View) viewWithText(root, R.id.tv_gift_desc, "赠FreeBuds").getParent()).findViewById(R.id.stage_checkbox);
        assertTrue(!first.isChecked());
        dialog.findViewById(R.id.btn_confirm).performClick();
        int before = countOf(1001);
        activity.findViewById(R.id.btn_add_cart).performClick();
        await(() -> countOf(1001) == before + 1);
        await(() -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ShopServer.Request buy = server.calls.stream().filter(c -> c.path.endsWith("tmpBasket/buy/v5")).reduce((a, b) -> b).get();
        assertEquals("3001", buy.params.get("gift"));
    }

    @Test
    public void aStaffSeesCostPriceAndStockPerStoreByTagWithTransfersAndWholeStockAndRegistersALostSale() throws Exception {
        // Requests run with a staff token; the finally block resets it even when an assertion
        // fails, so later tests do not inherit it.
        AppConfig.putString("Authorization", "staff-11");
        try {
            ProductDetailActivity activity = open(1002);
            await(() -> floorTexts(activity).contains("iPhone 15"));
            Dialog dialog = openChosenDialog(activity);
            View root = dialog.getWindow().getDecorView();
            TextView cost = dialog.findViewById(R.id.tv_cost_price);
            // The cost price and three stock rows must load before the stock list is used.
            await(() -> "成本价¥4919.18".equals(cost.getText().toString()));
            RecyclerView stock = dialog.findViewById(R.id.rv_staff_stock);
            await(() -> stock.getAdapter().getItemCount() == 3);
            // Row 2 is scrolled into view so its expand control exists; expanding the whole-stock
            // row shows the arrival tip.
            stock.scrollToPosition(2);
            await(() -> viewWithText(root, R.id.expand, "大仓/总量") != null);
            viewWithText(root, R.id.expand, "大仓/总量").performClick();
            await(() -> viewWithText(root, R.id.tv_tips, "预计3天后到货") != null);

            stock.scrollToPosition(1);
            await(() -> viewWithText(root, R.id.tv_pro_name, "15") != null);
            TextView iphone = (TextView) viewWithText(root, R.id.tv_pro_name, "15");
            // Tapping a row's stock state shows its transfer line.
            viewWithText(root, R.id.tv_stock_state, "库存2台 在途1").performClick();
            await(() -> viewWithText(root, R.id.tv_line_name, "大仓 → 五一广场店") != null);

            Spanned name = (Spanned) iphone.getText();
            // Only the span covering 128GB is clicked, which filters the stock list to one row;
            // tapping the filter tag clears it back to three.
            for (ClickableSpan span : name.getSpans(0, name.length(), ClickableSpan.class)) {
                if ("128GB".contentEquals(name.subSequence(name.getSpanStart(span), name.getSpanEnd(span)))) span.onClick(iphone);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, stock.getAdapter().getItemCount());
            TextView tags = dialog.findViewById(R.id.tv_filter_tags);
            assertEquals("筛选：128GB ✕", tags.getText().toString());
            tags.performClick();
            assertEquals(3, stock.getAdapter().getItemCount());

            // A lost sale: the server's tags; none chosen is refused, the chosen one is registered.
            dialog.findViewById(R.id.tv_lost_register).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            android.widget.ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("无现货", reasons.getAdapter().getItem(1));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> "请选择流失原因".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            dialog.findViewById(R.id.tv_lost_register).performClick();
            await(() -> ShadowDialog.getLatestDialog().isShowing());
            android.widget.ListView again = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Reopened, the second reason is picked; the last recorded call must carry ppid 1002
            // and tagId 2.
            again.performItemClick(again.getAdapter().getView(1, null, again), 1, 1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> "已登记".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            ShopServer.Request lost = server.calls.stream().filter(c -> c.path.endsWith("memberLose/add/v1")).reduce((a, b) -> b).get();
            assertEquals("1002", lost.params.get("ppid"));
            assertEquals("2", lost.params.get("tagId"));
        } finally {
            AppConfig.putString("Authorization", "");
        }
    }
}
