/*
 * Robolectric tests that drive the staff rankings and reward screens against a local shop server
 * started once for the class. Each rankings test opens the order list, taps the rankings entry on
 * a staff row of the second order and hosts the started intent in a FragmentHelperActivity. It
 * then reads the three child ranking lists of the rankings fragment. Polling goes through waitFor,
 * which advances the main looper clock while giving answers from other threads real time to
 * arrive. One test removes a staff entry from the server state to force a load error and restores
 * it before retrying.
 */
package com.ch999.order.view;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.lib.helper.fragment.FragmentHelperActivity;
import com.ch999.order.R;
import com.example.ricky.loadinglayout.LoadingLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

/** Job 6: staff rankings from a staff row of an order; choosing a staff member shows the rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StaffChartsFragmentTest {
    /**
     * Shared by every test in the class; tests change its state in place, so the test that removes
     * a staff entry puts it back.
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

    @Before
    public void setUp() {
        startProviders();
    }

    /** Lets the main looper's clock run too (the lists ask for their first page after a delay). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds: each advances the looper clock by 100 ms so delayed first-page
        // requests fire, and sleeps 20 ms so work off the main thread can post back; the wait
        // gives up after about 10 s of looper time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop so a condition still false after the last round fails
        // the test instead of passing quietly.
        assertEquals(true, condition.getAsBoolean());
    }

    private static String text(Fragment list, int id) {
        // Throws ClassCastException if the id is not a TextView and IllegalStateException if the
        // fragment has no view yet.
        return ((TextView) list.requireView().findViewById(id)).getText().toString();
    }

    /** Taps "排行榜" on the first staff member (1004) of the shipped order and opens the rankings. */
    private static StaffChartsFragment openRankings(MyOrderActivity orders) {
        RecyclerView rows = orders.findViewById(R.id.rv_orders);
        // Scrolling and idling lays out position 1; without it the row may have no view holder and
        // the lookup returns null.
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View shipped = rows.findViewHolderForAdapterPosition(1).itemView;
        findText(shipped.findViewById(R.id.rv_service_staff), "排行榜").performClick();
        // Takes the intent the click recorded, removing it from the shadow's queue.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        FragmentHelperActivity host = Robolectric.buildActivity(FragmentHelperActivity.class, intent).setup().get();
        return (StaffChartsFragment) host.getSupportFragmentManager().findFragmentByTag(StaffChartsFragment.class.getName());
    }

    @Test
    public void rankingsShowOwnRankInThreeScopesAndPageTheList() throws Exception {
        StaffChartsFragment charts = openRankings(MyOrderActivityTest.openMyOrders());
        assertNotNull(findText(charts.requireView(), "销售顾问排行榜"));
        assertNotNull(findText(charts.requireView(), "全国排名"));

        // All three children must exist and each must have bound its first row before any text is
        // read.
        waitFor(() -> charts.getChildFragmentManager().getFragments().size() == 3
                && charts.getChildFragmentManager().getFragments().stream().allMatch(f -> text(f, R.id.tv_name_staff_1).length() > 0));
        // Child 0 is read as the store list and child 2 as the country list; child 1 is not
        // checked here.
        Fragment store = charts.getChildFragmentManager().getFragments().get(0);
        Fragment country = charts.getChildFragmentManager().getFragments().get(2);
        // Own rank is 2 in the store list and 5 in the country list; the expected strings end in a
        // space.
        assertEquals("2 ", text(store, R.id.tv_level_staff_1));
        assertEquals("梅溪湖店", text(store, R.id.tv_addr_staff_1));
        assertEquals("5 ", text(country, R.id.tv_level_staff_1));

        RecyclerView countryList = country.requireView().findViewById(R.id.swipe_target);
        // The first country page holds 10 rows; forcing load-more must append a second page for a
        // total of 20.
        assertEquals(10, countryList.getAdapter().getItemCount());
        ((SwipeToLoadLayout) country.requireView().findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        waitFor(() -> countryList.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aFailedRankingLoadsAgainOnATapOfTheErrorLayer() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openMyOrders();
        // The entry at index 4 is kept so the same object can go back at the same index before the
        // retry.
        ShopState.Staff me = server.state.staff.remove(4);
        StaffChartsFragment charts = openRankings(orders);
        waitFor(() -> charts.getChildFragmentManager().getFragments().size() == 3);
        Fragment store = charts.getChildFragmentManager().getFragments().get(0);
        LoadingLayout layer = store.requireView().findViewById(R.id.loading_layout);
        // The store list must end on the error layer while the entry is missing.
        waitFor(() -> layer.getDisplayViewLayer() == LoadingLayout.LAYER_ERROR);

        server.state.staff.add(4, me);
        findText(layer, "点击重试").performClick();
        // After the retry the content layer and own rank 2 appear as on a first load.
        waitFor(() -> layer.getDisplayViewLayer() == LoadingLayout.LAYER_CONTENT);
        assertEquals("2 ", text(store, R.id.tv_level_staff_1));
        // Exactly one item decoration after the reload shows the retry did not add a second one.
        assertEquals(1, ((RecyclerView) store.requireView().findViewById(R.id.swipe_target)).getItemDecorationCount());
    }

    @Test
    public void choosingAStaffMemberShowsTheirRewardRecords() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openMyOrders();
        // Opens the detail of order 20261002, whose started intent is then hosted the same way as
        // the rankings.
        com.ch999.order.helper.OrderActionsKt.openOrderDetail(orders, "20261002");
        FragmentHelperActivity host = Robolectric.buildActivity(FragmentHelperActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        OrderDetailFragment detail = (OrderDetailFragment) host.getSupportFragmentManager()
                .findFragmentByTag(OrderDetailFragment.class.getName());
        // The staff list is only read once the fragment holds a loaded order.
        waitFor(() -> detail.getOrder() != null);
        RecyclerView staff = detail.requireView().findViewById(R.id.rv_staff);
        staff.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_select).performClick();

        RecyclerView rewards = detail.requireView().findViewById(R.id.rv_rewards);
        // Selecting the first staff row must load two reward rows and mark index 0 as selected.
        waitFor(() -> rewards.getAdapter().getItemCount() == 2);
        assertEquals(0, ((com.ch999.order.adapter.StaffSelectAdapter) staff.getAdapter()).getSelectedIndex());
        // Idling binds the reward rows so their texts can be searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(rewards, "小明"));
        assertNotNull(findText(rewards, "打赏 5"));
    }
}
