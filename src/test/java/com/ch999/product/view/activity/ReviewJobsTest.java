/*
 * Drives the product area's review, price-trend, appointment, repair-point and show-play screens
 * under Robolectric against one shop server. The class starts that server before its first test
 * and closes it after its last. Each test seeds or reads server.state and opens a screen, either
 * from an intent built by intent() or from one resolved by the app's Router through route() or
 * Router.open. It then loops the main looper with ProductDetailActivityTest.await until the
 * server's answer reaches the views. Results are checked in three places: view text found by
 * text(), the intents and services the screen started, and the records the server kept.
 */
package com.ch999.product.view.activity;

import static com.ch999.product.view.activity.ProductDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ch999.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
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

/** The review area's jobs, each screen opened as the app opens it, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewJobsTest {
    /**
     * One server object serves the whole class, so every test reads and changes the same
     * server.state.
     */
    private static ShopServer server;

    /**
     * JUnit runs this once before any test method, so the first screen opened already has a server
     * to answer it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    /**
     * Runs once after all tests, whatever their outcome.
     */
    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * returned screen is resumed with its views attached.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Extras are read as key, value pairs and all stored as strings: intent(X, "ppid", "1002")
     * puts the string "1002" under "ppid". An odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void priceTrendShowsTheProductAndItsPricesThenFailsForAnUnknownProduct() throws Exception {
        // Seeds one price point for ppid 1002 before the screen opens, so its first request
        // already finds data.
        server.state.priceHistory.put(1002, List.of(Map.of("date", "2026-12-01", "price", 6299.0)));
        ProductPriceTrendActivity trend = open(ProductPriceTrendActivity.class, intent(ProductPriceTrendActivity.class, "ppid", "1002"));
        View loading = trend.findViewById(R.id.loading_layout);
        // The loading layout going GONE is the sign that the answer was applied; checking the name
        // before that would race the request.
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals("iPhone 15 128GB 蓝色", ((TextView) trend.findViewById(R.id.tv_product_name)).getText().toString());

        // The server has no product for ppid 9, so the same loading layout stays on screen and
        // shows the failure text instead of hiding.
        ProductPriceTrendActivity unknown = open(ProductPriceTrendActivity.class, intent(ProductPriceTrendActivity.class, "ppid", "9"));
        View failure = unknown.findViewById(R.id.loading_layout);
        await(() -> com.ch999.cart.CartTestSupport.findText(failure, "加载失败") != null);
    }

    /**
     * Short form of CartTestSupport.findText; callers treat a null result as the text not being
     * there.
     */
    static TextView text(View root, String part) {
        return com.ch999.cart.CartTestSupport.findText(root, part);
    }

    @Test
    public void appointmentsListCancelReserveAgainAndBuy() throws Exception {
        // The list first opens with no appointments, so the empty-state text has to appear before
        // any records exist.
        MyAppointmentListActivity list = open(MyAppointmentListActivity.class, intent(MyAppointmentListActivity.class));
        View root = list.getWindow().getDecorView();
        await(() -> text(root, "暂无预约商品") != null);

        // Two appointment records, for ppids 1001 and 1003, go straight into the server's
        // submissions. The screen already holds its empty answer, so autoRefresh below makes it
        // ask again.
        for (int ppid : new int[]{1001, 1003}) {
            ShopState.Submission reservation = new ShopState.Submission();
            reservation.kind = "appointment";
            reservation.ppid = ppid;
            server.state.submissions.add(reservation);
        }
        ((SmartRefreshLayout) list.findViewById(R.id.appointment_refresh_layout)).autoRefresh();
        RecyclerView rows = list.findViewById(R.id.rlv_appointment_list);
        // Requiring both two rows and the empty text gone covers rows appearing while the empty
        // view is still attached.
        await(() -> rows.getChildCount() == 2 && text(root, "暂无预约商品") == null);
        // The row at index 1 offers no buy action, while the row at index 0 does and is clicked at
        // the end.
        assertEquals(null, text(rows.getChildAt(1), "去购买"));

        // Cancelling on the second row makes the server append a submission of kind
        // appointmentCancelled, read back as the last entry. The row then offers reserve-again,
        // and reserving again brings the cancel action back.
        text(rows.getChildAt(1), "取消预约").performClick();
        await(() -> text(rows.getChildAt(1), "重新预约") != null);
        assertEquals("appointmentCancelled", server.state.submissions.get(server.state.submissions.size() - 1).kind);
        text(rows.getChildAt(1), "重新预约").performClick();
        await(() -> text(rows.getChildAt(1), "取消预约") != null);

        text(rows.getChildAt(0), "去购买").performClick();
        // getNextStartedActivity takes the started intent off the shadow's queue, so each started
        // screen can be read only once.
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a route as the app does and returns the intent that it starts. */
    static Intent route(String url) {
        // navigate() runs with the application as context, so the started intent is recorded on
        // the application's shadow rather than on an activity's.
        new com.scorpio.mylib.Routers.Router.Builder().setUrl(url).setContext(RuntimeEnvironment.getApplication()).navigate();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void repairPointsOfABrandHandNavigationToAMapApp() throws Exception {
        // The resolved intent carries the brand from the query: brandId 1 yields two repair points
        // here, and brandId 9 yields none further down.
        Intent intent = route("https://m.shop.example/after-service/brandsService?brandId=1");
        ProductRepairListActivity repair = open(ProductRepairListActivity.class, intent);
        RecyclerView rows = repair.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() == 2);
        assertEquals(View.GONE, repair.findViewById(R.id.loading_layout).getVisibility());

        // The navigation action on the second point starts MapStoresNavigationActivity. Opening
        // that screen makes it start an ACTION_VIEW geo: intent for the point's coordinates and
        // finish itself at once.
        text(rows.getChildAt(1), "导航").performClick();
        Intent navigation = shadowOf(repair).getNextStartedActivity();
        MapStoresNavigationActivity map = open(MapStoresNavigationActivity.class, navigation);
        Intent mapApp = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapApp.getAction());
        assertTrue(mapApp.getDataString().startsWith("geo:24.9923,102.7512?q="));
        assertTrue(map.isFinishing());

        // An unknown brand leaves the loading layout visible, showing its no-data text.
        ProductRepairListActivity none = open(ProductRepairListActivity.class, route("https://m.shop.example/after-service/brandsService?brandId=9"));
        await(() -> text(none.findViewById(R.id.loading_layout), "暂无数据") != null);
    }

    @Test
    public void allReviewsOpenFromTheDetailFloorAndFilterByKind() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open(1001);
        RecyclerView floors = detail.findViewById(R.id.rv_product_detail);
        await(() -> ProductDetailActivityTest.floorTexts(detail).contains("3条评价"));
        // RecyclerView binds holders only for positions on screen, and
        // findViewHolderForAdapterPosition returns null for unbound positions. Each position is
        // therefore scrolled to and the main looper idled before the lookup. Only the floor
        // showing the review count is clicked.
        for (int i = 0; i < floors.getAdapter().getItemCount(); i++) {
            floors.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = floors.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView, "3条评价") != null) holder.itemView.performClick();
        }
        // The floor click started AllCommentActivity from the detail screen; it is opened here
        // with that exact intent.
        AllCommentActivity reviews = open(AllCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);

        // Choosing the negative-review filter reloads the list down to the one review with the
        // slow-delivery remark; the close mark then finishes the screen.
        text(reviews.getWindow().getDecorView(), "差评").performClick();
        await(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), "物流有点慢") != null);
        text(reviews.getWindow().getDecorView(), "✕").performClick();
        assertTrue(reviews.isFinishing());
    }

    @Test
    public void aReviewsThreadTakesLikesAndRepliesToTheReviewOrAReply() throws Exception {
        // The product comment route opens the full review list directly, without the detail
        // screen.
        AllCommentActivity reviews = open(AllCommentActivity.class, route("https://m.shop.example/product/comment/1001"));
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);
        text(rows.getChildAt(0), "1条回复").performClick();
        // A like and typing before the replies have come (they wait on the main looper, which visible() runs).
        org.robolectric.android.controller.ActivityController<CommentReplyActivity> opening = Robolectric.buildActivity(
                CommentReplyActivity.class, shadowOf(reviews).getNextStartedActivity()).create().start().postCreate(null).resume();
        // Until visible() runs the thread's answers have not arrived, so the like click and the
        // text typed then cleared act on a screen with no replies yet.
        CommentReplyActivity thread = opening.get();
        thread.findViewById(R.id.llPrise).performClick();
        android.widget.EditText box = thread.findViewById(R.id.etContent);
        box.setText("先");
        box.setText("");
        // visible() and topActivityResumed(true) let the main looper run, and with it the queued
        // server answers.
        opening.visible().topActivityResumed(true);
        View root = thread.getWindow().getDecorView();
        RecyclerView replies = thread.findViewById(R.id.swipe_target);
        // Row 0 is the review itself and row 1 is its one reply.
        await(() -> text(root, "1条回复") != null && replies.getChildCount() == 2);

        text(replies.getChildAt(1), "赞 1").performClick();
        await(() -> text(replies.getChildAt(1), "已赞 2") != null);
        // The review's count is read from server.state rather than fixed, so the check holds
        // whether or not the like clicked before loading was counted. The next like must show
        // likes + 1 on row 0.
        int likes = server.state.reviews.get(0).get("praiseCount").getAsInt();
        thread.findViewById(R.id.llPrise).performClick();
        await(() -> text(replies.getChildAt(0), "已赞 " + (likes + 1)) != null);

        // Clicking a reply row points the box's hint at that reply's writer. Sending then posts an
        // answer to that reply: the count goes to 2, a third row appears, and it names whom it
        // answers.
        replies.getChildAt(1).performClick();
        assertEquals("回复李**", box.getHint().toString());
        box.setText("不发热");
        thread.findViewById(R.id.tv_send).performClick();
        await(() -> text(root, "2条回复") != null && replies.getChildCount() == 3);
        assertTrue(text(replies.getChildAt(2), "回复 李**") != null);
        // A reply to the reply just posted goes to its writer.
        replies.getChildAt(2).performClick();
        // The new reply at row 2 was written by the signed-in user, so the hint now names that
        // user.
        assertEquals("回复小明", box.getHint().toString());
        box.setText("好的");
        thread.findViewById(R.id.tv_send).performClick();
        await(() -> text(root, "3条回复") != null && replies.getChildCount() == 4);
        assertTrue(text(replies.getChildAt(3), "回复 小明") != null);

        ((SmartRefreshLayout) thread.findViewById(R.id.comment_reply_ptr_frame)).autoRefresh();
        await(() -> ((SmartRefreshLayout) thread.findViewById(R.id.comment_reply_ptr_frame)).getState() != RefreshState.Refreshing);
    }

    @Test
    public void aReviewsPicturesShowFullScreenAndTakeALike() throws Exception {
        // The stored user id is set to "1" before the screens open, so the picture screen runs
        // with a signed-in user.
        com.ch999.jiujibase.data.BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(com.ch999.jiujibase.data.BaseInfo.KEY_USER_ID, "1");
        AllCommentActivity reviews = open(AllCommentActivity.class, route("https://m.shop.example/product/comment/1001"));
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);
        ((android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_comment_pictures)).getChildAt(1).performClick();
        com.ch999.jiujibase.view.SearchPictureActivity pictures = open(com.ch999.jiujibase.view.SearchPictureActivity.class, shadowOf(reviews).getNextStartedActivity());
        View root = pictures.getWindow().getDecorView();
        assertTrue(text(root, "2/3") != null && text(root, "拍照很清晰") != null);
        android.view.ViewGroup stars = pictures.findViewById(R.id.rating);
        // Counts only the rating stars that are VISIBLE: the first item shows 5 and the item at
        // index 2 shows 4.
        java.util.function.IntSupplier shownStars = () -> (int) java.util.stream.IntStream.range(0, stars.getChildCount())
                .filter(i -> stars.getChildAt(i).getVisibility() == View.VISIBLE).count();
        assertEquals(5, shownStars.getAsInt());

        // This JsonObject is the server's own record, so await can poll praiseCount directly while
        // the like request changes it.
        com.google.gson.JsonObject review = server.state.reviews.get(0);
        int likes = review.get("praiseCount").getAsInt();
        pictures.findViewById(R.id.btn_file_praise).performClick();
        await(() -> review.get("praiseCount").getAsInt() == likes + 1);
        assertEquals(String.valueOf(likes + 1), ((TextView) pictures.findViewById(R.id.tv_file_praise)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) pictures.findViewById(R.id.picture_gallery)).setCurrentItem(2);
        assertTrue(text(root, "3/3") != null && text(root, "开箱视频") != null);
        assertEquals(4, shownStars.getAsInt());
        assertEquals(View.GONE, pictures.findViewById(R.id.btn_load_file).getVisibility());
    }

    /** Opens the show-play setup by its route, as the store's page would, at a place given in degrees. */
    static ShowPlaySettingActivity showPlaySetting(double lat, double lng) {
        // Grants location permissions, enables the GPS provider and simulates a GPS fix at lat,
        // lng stamped with the current time, all before the route opens, so the screen's location
        // lookup gets that fix.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // The store name is passed inside parentheses; the kiosk intent later carries it without
        // them.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("storesName", "(五一广场店)");
        extras.putString("dpId", "11");
        com.scorpio.mylib.Routers.Router.open(app, "showplaysetting", extras, -1, 0);
        // Router.open records the started intent on the application's shadow, so that is where it
        // is read.
        return open(ShowPlaySettingActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Enters the serial into the R.id.ppid field and presses OK; nothing waits for the answer
     * here.
     */
    static void typeSerial(ShowPlaySettingActivity setup, String serial) {
        ((TextView) setup.findViewById(R.id.ppid)).setText(serial);
        setup.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void showPlaySetupRegistersTheDemoThenTheKioskLoopsItsProductUntilClosed() throws Exception {
        // This place is accepted as inside the store, unlike the one used in the refusals test.
        ShowPlaySettingActivity setup = showPlaySetting(28.1962, 112.9771);
        typeSerial(setup, "860001001");
        // The server keys a registered demo as ppid@shop id, so serial 860001001 registered
        // product 1001 at shop 11. peekNextStartedActivity waits for the kiosk intent without
        // taking it off the queue.
        await(() -> server.state.showPlayDemos.containsKey("1001@11"));
        await(() -> shadowOf(setup).peekNextStartedActivity() != null);
        Intent kioskIntent = shadowOf(setup).getNextStartedActivity();
        assertEquals("五一广场店", kioskIntent.getStringExtra("area"));
        // Setup also starts ShowService alongside the kiosk screen.
        assertEquals(com.ch999.product.view.ShowService.class.getName(), shadowOf(setup).getNextStartedService().getComponent().getClassName());

        // The controller is kept so the kiosk can be paused, stopped and destroyed at the end.
        org.robolectric.android.controller.ActivityController<ShowPlayActivity> kioskPage = Robolectric.buildActivity(ShowPlayActivity.class, kioskIntent).setup();
        ShowPlayActivity kiosk = kioskPage.get();
        View root = kiosk.getWindow().getDecorView();
        // the slideshow's picture view comes with the product's answer
        java.util.function.Supplier<android.widget.ImageView> pictures =
                () -> (android.widget.ImageView) ((android.view.ViewGroup) kiosk.findViewById(R.id.rl)).getChildAt(0);
        // Waits for the product name and for the first child of R.id.rl to be an image that has a
        // drawable.
        await(() -> text(root, "Mate 60 Pro") != null && pictures.get() != null && pictures.get().getDrawable() != null);
        android.widget.ImageView picture = pictures.get();
        assertTrue(text(root, "商品规格：手机") != null && text(root, "门店现货 12 台") != null);
        // Each round moves the main looper 3 seconds forward and records the drawable shown; two
        // distinct drawables prove that the slideshow moved to another picture.
        java.util.Set<Object> shown = new java.util.HashSet<>();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            shown.add(picture.getDrawable());
            return shown.size() == 2;
        });

        // Closing by hand makes the server record an exit keyed ppid@shop@serial, finishes the
        // kiosk, sets ShowPlayStore's manual-exit flag and starts MainActivity.
        kiosk.findViewById(R.id.close_v).performClick();
        await(() -> server.state.showPlayExits.contains("1001@11@860001001"));
        assertTrue(kiosk.isFinishing() && com.ch999.product.helper.ShowPlayStore.INSTANCE.getManualExit());
        assertEquals(ch999.app.UI.MainActivity.class.getName(), shadowOf(kiosk).getNextStartedActivity().getComponent().getClassName());
        // the closed kiosk, once gone, lets the screen sleep and lock again
        kioskPage.pause().stop().destroy();
        // The latest wake lock created must be released, and the keyguard lock held in the kiosk's
        // keyguardLock field must be enabled again.
        assertTrue(!org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(((org.robolectric.shadows.ShadowKeyguardManager.ShadowKeyguardLock) org.robolectric.shadow.api.Shadow.extract(kiosk.keyguardLock)).isEnabled());
    }

    @Test
    public void showPlaySetupAndKioskShowTheServersRefusals() throws Exception {
        ShowPlaySettingActivity setup = showPlaySetting(28.1962, 112.9771);
        // An empty serial is refused with a toast at once, with no waiting, so that check happens
        // before any request.
        typeSerial(setup, "");
        assertEquals("请输入串号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Serial 860001002 does not match the default machine type. After choosing the second
        // type, the same serial registers as product 1002 at shop 11.
        typeSerial(setup, "860001002");
        await(() -> "串号与所选机型不符".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        setup.findViewById(R.id.ll_machine_second).performClick();
        typeSerial(setup, "860001002");
        await(() -> server.state.showPlayDemos.containsKey("1002@11"));
        // This second place is refused as being outside the store.
        ShowPlaySettingActivity away = showPlaySetting(25.04, 102.71);
        typeSerial(away, "860001001");
        await(() -> "请在门店内设置演示机".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // A kiosk opened straight from an intent for unregistered product 1003 shows a dialog
        // saying so; every shown dialog is searched for that text.
        Intent unregistered = intent(ShowPlayActivity.class, "ppid", "1003", "productPpid", "1003", "shopId", "11", "machineType", "new", "imei", "1");
        open(ShowPlayActivity.class, unregistered);
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> text(dialog.getWindow().getDecorView(), "该演示机未登记") != null));
    }

    @Test
    public void showServiceBringsTheKioskBackAfterTheWaitTimeUnlessInFrontOrClosedByHand() throws Exception {
        // ShowPlayStore.INSTANCE is a single object, reached both here and by the kiosk and
        // ShowService.
        com.ch999.product.helper.ShowPlayStore store = com.ch999.product.helper.ShowPlayStore.INSTANCE;
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<ShowPlayActivity> kiosk = Robolectric.buildActivity(ShowPlayActivity.class,
                intent(ShowPlayActivity.class, "ppid", "1003", "productPpid", "1003", "shopId", "11", "machineType", "new", "imei", "1")).setup();
        // The kiosk's answer sets the wait time to 60, which the 61_000 ms back-dating below
        // passes by one second.
        await(() -> store.getWaitTime() == 60);
        // While the kiosk is resumed in front, 10 seconds of the service running start nothing.
        Robolectric.buildService(com.ch999.product.view.ShowService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Once paused, the kiosk is no longer in front, and the last interception time is set 61
        // seconds back. Even so, the manual-exit flag keeps the service from bringing it back.
        kiosk.pause();
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("LAST_INTERCEPTOR_TIME", System.currentTimeMillis() - 61_000).apply();
        store.setManualExit(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // clearState lifts that block, so within 2 more seconds the service starts
        // ShowPlayActivity again.
        store.clearState();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(ShowPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
