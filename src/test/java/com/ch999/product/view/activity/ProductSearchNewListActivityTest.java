/*
 * Robolectric tests that drive the product search list screen against a local shop server, which
 * is started once for the class and closed after it. Each test opens a list the way the app does
 * (a route through the router from the main screen) and then waits on the main looper until the
 * adapter's products match what the server is expected to return. It then clicks sort cells,
 * filters, rows and dialogs, and checks the product ids, the page URL, the drawn rows, or the
 * requests the server recorded. The helpers at the bottom locate drawn rows by adapter position,
 * offset by the header count, and gather a view tree's visible text.
 */
package com.ch999.product.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ch999.cart.CartTestSupport.findText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.adapter.SearchFilterProductAdapter;
import com.ch999.product.adapter.SearchListAdapter;
import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.ProducListSearchEntity.ProductBean;
import com.ch999.product.data.ProducListSearchEntity.ProductBean.PorductListEntity;
import com.ch999.product.data.SearchAdvertiseBean;
import com.scorpio.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ch999.app.UI.MainActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import shopserver.Shop;
import shopserver.ShopServer;

/**
 * The fixed screen qualifiers keep the layout, and so which rows get drawn and bound, the same on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductSearchNewListActivityTest {
    /**
     * Shared by all tests; its state holds what the screen sent, such as the search feedbacks
     * checked below.
     */
    static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, so every activity's requests in this class reach the same
        // server and its state builds up across tests.
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Lets the answers still on their way (a list's stock lines, its adverts) reach this test's lists, not the next test's. */
    @After
    public void settle() {
        // Without this, late answers from one test's activity could land while the next test's
        // lists are being checked.
        ch999.app.UI.MainLooper.settle();
    }

    /**
     * Same as the two-argument form, with an empty description for the wait.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, () -> "");
    }

    static void await(BooleanSupplier condition, java.util.function.Supplier<String> state) throws InterruptedException {
        // The state supplier is passed along with the condition, so a wait can report what it last
        // saw, such as the ids and page URL.
        ch999.app.UI.MainLooper.runUntil(condition, state);
    }

    /** Opens a list route the way the app does: through the router, from the main screen. */
    static ProductSearchNewListActivity open(String route) {
        // The router needs a started activity as its context, so a full main screen is set up
        // first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Router.Builder().setUrl(route).setContext(main).navigate();
        // The router's navigation only records an intent in Robolectric; that intent is then used
        // to build and start the list activity itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProductSearchNewListActivity.class, intent).setup().get();
    }

    static SearchListAdapter adapter(ProductSearchNewListActivity activity) {
        // swipe_target is the list's RecyclerView; its adapter holds the header rows, the list's
        // own rows and the products.
        return (SearchListAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter();
    }

    static List<Integer> ppids(ProductSearchNewListActivity activity) {
        List<Integer> ppids = new ArrayList<>();
        // Only the product list is read, so headers, boards and advert rows never show up in the
        // ids.
        for (PorductListEntity product : adapter(activity).getProductList()) ppids.add(product.getPpid());
        return ppids;
    }

    /** The sort bar's cell of the name. */
    static View sortCell(ProductSearchNewListActivity activity, String name) {
        LinearLayout bar = activity.findViewById(R.id.layout_top_sort);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.tv_sort_name);
            // Cells are matched on their label text; the first cell whose label equals the name is
            // returned.
            if (name.contentEquals(text.getText())) return bar.getChildAt(i);
        }
        // Failing here names the missing label rather than failing later with a null view.
        throw new AssertionError("no sort " + name);
    }

    @Test
    public void keywordSearchListsSortsAndPages() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=华为");
        // The keyword 华为 returns three products from the test server.
        await(() -> ppids(activity).size() == 3);
        assertEquals(List.of(1001, 2002, 3001), ppids(activity));
        // A plain keyword search carries searchType=1 in the page URL; compare searchType=3 for
        // the second-hand keywords below.
        assertTrue(activity.getPageUrl().contains("searchType=1"));

        sortCell(activity, "价格").performClick();
        // Each click on 价格 changes the order: the first click gives 1001, 3001, 2002, the second
        // reverses it, and the third returns to the first order.
        await(() -> ppids(activity).equals(List.of(1001, 3001, 2002)));
        sortCell(activity, "价格").performClick();
        await(() -> ppids(activity).equals(List.of(2002, 3001, 1001)));
        // the hot-rank board stays the search's, whatever product the sort puts first
        assertEquals("手机热销榜", ((TextView) ownRow(activity, LeaderBoard.class).findViewById(R.id.tv_rank_name)).getText().toString());
        sortCell(activity, "价格").performClick();
        await(() -> ppids(activity).equals(List.of(1001, 3001, 2002)));

        // Switches the list between row and grid layout; idling the looper runs the posted switch
        // before the adapter is checked.
        activity.findViewById(R.id.layout_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!adapter(activity).isLinearLayout());
    }

    @Test
    public void aProductRowDrawsItsNameWithColourItsTagAndItsLines() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=MatePad");
        // MatePad matches only product 3001, so its row is the first product row.
        View row = firstRow(activity, List.of(3001));
        assertEquals("MatePad Air 12GB+256GB 深空灰", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView tag = row.findViewById(R.id.tv_tag);
        assertEquals("库存紧张", tag.getText().toString());
        assertTrue(tag.getVisibility() == View.VISIBLE && tag.isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_stock).getVisibility());

        // A row whose content is collapsed keeps its name and draws no tag or stock line.
        ProductSearchNewListActivity collapsed = open("https://m.shop.example/search?keyword=小米");
        View collapsedRow = firstRow(collapsed, List.of(1003));
        assertEquals(View.VISIBLE, collapsedRow.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, collapsedRow.findViewById(R.id.tv_stock).getVisibility());
        assertEquals(View.GONE, collapsedRow.findViewById(R.id.tv_tag).getVisibility());
    }

    @Test
    public void aPlainListLoadsTheNextPageAndTheSearchTypeFollowsTheKeyword() throws Exception {
        ProductSearchNewListActivity list = open("https://m.shop.example/list/0-0-0-0-0_0");
        // Four products a page: the end of the first page shows, and the list loads the second.
        await(() -> ppids(list).size() == 6);
        assertEquals(List.of(1001, 1002, 1003, 2001, 2002, 3001), ppids(list));

        ProductSearchNewListActivity used = open("https://m.shop.example/search?keyword=二手耳机");
        await(() -> ppids(used).size() == 2);
        // The URL is passed as the message so a failure shows which searchType was sent.
        assertTrue(used.getPageUrl(), used.getPageUrl().contains("searchType=3"));
    }

    @Test
    public void aKeywordWithoutResultsShowsTheRecommendationsUnderTheirTitle() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=洗衣机");
        // Both must hold: the header carrying the no-results title, and at least one recommended
        // product.
        await(() -> adapter(activity).getHeaderLayoutCount() > 0 && !ppids(activity).isEmpty());
        // With no matches, the products the list shows are recommendations rather than search
        // results.
        assertTrue(adapter(activity).isGuessLike());
        TextView analyzer = activity.findViewById(R.id.tv_analyzer);
        // The analyzer text names the keyword that found nothing.
        assertTrue(analyzer.getText().toString().contains("洗衣机"));
    }

    @Test
    public void theFilterDrawerNarrowsByBrandAndPrice() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=华为");
        await(() -> ppids(activity).size() == 3);
        // The drawer's store: a row's stock line is that store's own stock (梅溪湖店 holds no MatePad).
        activity.findViewById(R.id.llStoreStockSelect).performClick();
        // The store picker is an AlertDialog; the wait covers it being shown after the click.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        android.widget.ListView stores = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Picks the item at position 1 (id 1), which is 梅溪湖店 as the stock check below confirms.
        stores.performItemClick(stores.getAdapter().getView(1, null, stores), 1, 1);
        ((TextView) activity.findViewById(R.id.lowest)).setText("2000");
        ((TextView) activity.findViewById(R.id.highest)).setText("5000");
        // The price fields are read when the list reloads, so the text must be set before this
        // call.
        activity.reloadList(true, true, false);
        // The coll string ends with the price range as low_high, here 2000_5000.
        assertTrue(activity.getCollString(), activity.getCollString().endsWith("2000_5000"));
        // Of the three 华为 products, only 3001 is left after the price filter.
        await(() -> ppids(activity).equals(List.of(3001)));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The first product row sits at adapter position getHeaderLayoutCount(); its stock line is
        // that of the chosen store.
        await(() -> list.findViewHolderForAdapterPosition(adapter(activity).getHeaderLayoutCount()) != null
                && "梅溪湖店无货".equals(((TextView) list.findViewHolderForAdapterPosition(adapter(activity).getHeaderLayoutCount())
                .itemView.findViewById(R.id.tv_stock)).getText().toString()));

        // The top bar's 品牌: its dialog lays out once (the option grid's cap is set when it changes).
        ProductSearchNewListActivity earphones = open("https://m.shop.example/search?keyword=耳机");
        await(() -> ppids(earphones).size() == 2);
        ((View) findText(earphones.findViewById(R.id.top_filter), "品牌").getParent()).performClick();
        View dialog = earphones.findViewById(R.id.top_filter_dialog);
        // The wait covers the dialog's brand options being filled in before one is tapped.
        await(() -> findText(dialog, "苹果") != null);
        ((View) findText(dialog, "苹果").getParent()).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        // Of the two earphones, only 2001 is left once 苹果 is confirmed.
        await(() -> ppids(earphones).equals(List.of(2001)));
    }

    @Test
    public void theCategoryTabOpensTheListOfACategorysBrand() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // llTab2 is the main screen's category tab; idling lets the tab switch finish.
        main.getBinding().llTab2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = main.findViewById(R.id.rv_category_right);
        // The first category's right-hand list holds 4 entries: 全部手机, 华为, 苹果, 小米.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 4);
        // Waits until the last of the four is drawn, so the list is laid out before the left side
        // is clicked.
        await(() -> groups.findViewHolderForAdapterPosition(3) != null);
        // 手机 (category 1): 全部手机, 华为, 苹果, 小米; then 耳机: 全部耳机, 苹果, 华为.
        RecyclerView categories = main.findViewById(R.id.rv_category_left);
        // Position 1 on the left is 耳机, and its groups replace the phone ones.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> texts(groups).contains("全部耳机"));
        // Position 2 is the third entry of 耳机's list, 华为 in the order given above.
        groups.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The category, brand and filter ids travel as the coll extra, and the new list is built
        // from that intent.
        assertEquals("2-1-0-0-0_0", intent.getStringExtra("coll"));
        ProductSearchNewListActivity list = Robolectric.buildActivity(ProductSearchNewListActivity.class, intent).setup().get();
        // Only earphone 2002 is left under this category and brand.
        await(() -> ppids(list).equals(List.of(2002)));
    }

    /** The drawn first product row, once the list holds these products. */
    static View firstRow(ProductSearchNewListActivity activity, List<Integer> products) throws InterruptedException {
        // The ids are checked first, so the row being read belongs to these products and not to an
        // earlier load.
        await(() -> ppids(activity).equals(products));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Headers come before the data in adapter positions, so the header count is the first
        // product's position.
        int position = adapter(activity).getHeaderLayoutCount();
        // A position is only drawn after layout; until then findViewHolderForAdapterPosition
        // returns null.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawn row of page one's own rows that holds data of the type. */
    static View ownRow(ProductSearchNewListActivity activity, Class<?> type) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Looks in the adapter's full data (boards, adverts and screening rows as well as
        // products) for the first item of the type, or -1.
        java.util.function.IntSupplier index = () -> {
            List<Object> data = adapter(activity).getData();
            for (int i = 0; i < data.size(); i++) if (type.isInstance(data.get(i))) return i;
            return -1;
        };
        await(() -> index.getAsInt() >= 0);
        // Data index plus header count gives the adapter position; for example, 1 header and the
        // item at index 3 gives position 4.
        int position = adapter(activity).getHeaderLayoutCount() + index.getAsInt();
        // Own rows can sit below the visible area, so the list is scrolled there to get the row
        // drawn and bound.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aKeywordsAdvertsShowBetweenAndAboveTheProductsAndOpenTheirLinks() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=耳机");
        // The keyword 耳机 lists 2001 and 2002; the advert rows sit among them.
        await(() -> ppids(activity).equals(List.of(2001, 2002)));
        ownRow(activity, SearchAdvertiseBean.class).performClick();
        // The advert row's link opens a product detail page.
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View top = activity.findViewById(R.id.layoutTopAdv);
        // The top advert area is shown only when the keyword has one; its text includes the
        // advert's title.
        await(() -> top.getVisibility() == View.VISIBLE && texts(top).contains("降噪耳机专场"));
    }

    @Test
    public void theListsOwnRowsRankFilterSwitchTheTypeAndExplainTheLevels() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=Pro");
        // Pro matches three products from two categories.
        await(() -> ppids(activity).equals(List.of(1001, 2001, 2002)));
        View board = ownRow(activity, LeaderBoard.class);
        assertEquals("手机热销榜", ((TextView) board.findViewById(R.id.tv_rank_name)).getText().toString());
        // The board's own list holds three ranked entries.
        assertEquals(3, ((RecyclerView) board.findViewById(R.id.rv_rank)).getAdapter().getItemCount());

        // The brands as featured parameters: 华为 narrows the list (to the first recommended category, 手机).
        RecyclerView featured = ownRow(activity, SearchListAdapter.ScreeningRow.class).findViewById(R.id.rv_featured);
        // Waits until the second entry is drawn, so the featured row has been laid out before its
        // first entry is tapped.
        await(() -> featured.findViewHolderForAdapterPosition(1) != null);
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Narrowing by 华为 under 手机 leaves only 1001; on a timeout the ids and the URL describe
        // what was seen.
        await(() -> ppids(activity).equals(List.of(1001)), () -> ppids(activity) + " " + activity.getPageUrl());

        // The bargain row offers these second-hand; a tap switches the search to second-hand.
        RecyclerView bargains = ownRow(activity, ProductBean.class).findViewById(R.id.rv_product);
        await(() -> bargains.findViewHolderForAdapterPosition(0) != null);
        bargains.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a bargain switches the page to searchType=3, the second-hand search.
        await(() -> activity.getPageUrl().contains("searchType=3"), activity::getPageUrl);

        // A second-hand search shows the brands as level conditions; the level link shows the server's explanation.
        ProductSearchNewListActivity used = open("https://m.shop.example/search?keyword=二手Pro");
        // The keyword 二手Pro already starts as a second-hand search.
        await(() -> used.getPageUrl().contains("searchType=3") && !ppids(used).isEmpty());
        ownRow(used, SearchListAdapter.ScreeningRow.class).findViewById(R.id.tv_level_desc).performClick();
        // The explanation comes from the server, so the dialog shows only once that answer
        // arrives.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        TextView title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("成色等级说明", title.getText().toString());
    }

    static void tap(ProductSearchNewListActivity activity, int listId, int position) throws InterruptedException {
        // The lists sit inside the model menu container, so the lookup is made within it.
        RecyclerView list = activity.findViewById(R.id.rl_cate_model_menu2).findViewById(listId);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the click's work, so the next level's list is filled before the following
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSecondHandModelFilterNarrowsTheListAndIsRestored() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=二手");
        // The model filter bar only shows for a second-hand search, and only once its data has
        // arrived.
        await(() -> activity.findViewById(R.id.ll_cate_model).getVisibility() == View.VISIBLE);
        // Opens the model menu whose three lists the taps below walk through.
        activity.findViewById(R.id.llCateModelTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.rv_category, 0);   // 手机
        tap(activity, R.id.rv_brand, 2);      // 不限, 华为, 苹果
        tap(activity, R.id.rv_product, 1);    // 不限, iPhone 15
        activity.findViewById(R.id.btn_confirm).performClick();
        // Choosing the iPhone 15 model leaves only product 1002.
        await(() -> ppids(activity).equals(List.of(1002)), () -> ppids(activity) + " " + activity.getPageUrl());
        // The chosen model is sent as hspid in the page URL.
        assertTrue(activity.getPageUrl().contains("hspid=1002"));
        TextView checked = activity.findViewById(R.id.tvCateModelChecked);
        // The checked text joins category, brand and model with ·.
        assertEquals("手机·苹果·iPhone 15 128GB 蓝色", checked.getText().toString());

        // The next page one brings a new model tree; the choice is marked in it again.
        activity.reloadList(true, false, false);
        RecyclerView products = activity.findViewById(R.id.rl_cate_model_menu2).findViewById(R.id.rv_product);
        // Passes only when the new tree has the two entries and the chosen model at index 1 marked
        // selected.
        await(() -> {
            SearchFilterProductAdapter adapter = (SearchFilterProductAdapter) products.getAdapter();
            return adapter.getData().size() == 2 && adapter.getData().get(1).isSelected();
        });
        // The reload keeps the model filter, so the list still holds just 1002.
        assertEquals(List.of(1002), ppids(activity));
        assertEquals("手机·苹果·iPhone 15 128GB 蓝色", checked.getText().toString());
    }

    @Test
    public void searchHistoryAndTheFeedbackSentToTheServer() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=华为");
        await(() -> ppids(activity).size() == 3);
        // One page only: the feedback bubble shows, and its dialog sends the chosen reason.
        View bubble = activity.findViewById(R.id.feedback_content);
        // The bubble's parent is the part that gets shown, so its visibility is what is waited on.
        await(() -> ((View) bubble.getParent()).getVisibility() == View.VISIBLE);
        bubble.performClick();
        // The dialog is opened synchronously by the click, so it is taken straight away with no
        // wait.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.rvReason);
        // Waits until reason position 1 is drawn, then picks it.
        await(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btnCommit).performClick();
        // The commit goes to the server asynchronously; the wait covers it being recorded.
        await(() -> server.state.searchFeedbacks.size() == 1);
        assertEquals("没有找到想要的商品", server.state.searchFeedbacks.get(0).get("reason"));
        // The feedback carries the list's URL, so the keyword can be read from it.
        assertTrue(server.state.searchFeedbacks.get(0).get("url").contains("keyword=华为"));

        // The search bar opens the search screen, which lists the keyword searched and searches it again.
        activity.findViewById(R.id.llSearch).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search screen reads the history saved by the earlier keyword search.
        ProductSearchActivity searchScreen = Robolectric.buildActivity(ProductSearchActivity.class, search).setup().get();
        LinearLayout history = searchScreen.findViewById(R.id.ll_history);
        // The newest keyword is the first child of the history row.
        assertEquals("华为", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        Intent again = shadowOf(searchScreen).getNextStartedActivity();
        // Tapping a history entry starts a new search with that keyword as the extra.
        assertEquals("华为", again.getStringExtra("keyword"));
    }

    @Test
    public void theFootprintAndScanButtonsOpenTheirPages() throws Exception {
        ProductSearchNewListActivity activity = open("https://m.shop.example/search?keyword=华为");
        await(() -> ppids(activity).size() == 3);
        activity.findViewById(R.id.footprint_bt).performClick();
        // The footprint page is opened by a URI ending in /member/history.
        assertTrue(String.valueOf(shadowOf(activity).getNextStartedActivity().getData()).endsWith("/member/history"));
        // The camera permission is granted first, so the click goes straight to starting the scan
        // screen.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        activity.findViewById(R.id.btn_scan).performClick();
        // The class named here is the activity that the scan button starts in this test setup.
        assertEquals(cn.bingoogolapple.qrcode.core.ScanStandInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCategoryBrowserScreenHostsTheCategoryPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The goods/unsale route opens ProductActivity, which hosts the category page.
        new Router.Builder().setUrl("goods/unsale").setContext(main).navigate();
        ProductActivity browser = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView groups = browser.findViewById(R.id.rv_category_right);
        // The category page loads its groups from the server, so the wait covers both the adapter
        // being set and the first group's entries.
        await(() -> groups.getAdapter() != null && texts(groups).contains("全部手机"));
    }

    /**
     * Joins the visible texts of the tree, one per line, for contains checks.
     */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, so the texts of gone rows or closed tabs are left
        // out.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as buttons count too; each text ends in a newline, so separate
        // texts never merge.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
