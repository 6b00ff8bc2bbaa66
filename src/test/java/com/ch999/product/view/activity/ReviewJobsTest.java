package com.ch999.product.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ch999.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void priceTrendShowsTheProductAndItsPricesThenFailsForAnUnknownProduct() throws Exception {
        server.state.priceHistory.put(1002, List.of(Map.of("date", "2026-12-01", "price", 6299.0)));
        ProductPriceTrendActivity trend = open(ProductPriceTrendActivity.class, intent(ProductPriceTrendActivity.class, "ppid", "1002"));
        View loading = trend.findViewById(R.id.loading_layout);
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals("iPhone 15 128GB 蓝色", ((TextView) trend.findViewById(R.id.tv_product_name)).getText().toString());

        ProductPriceTrendActivity unknown = open(ProductPriceTrendActivity.class, intent(ProductPriceTrendActivity.class, "ppid", "9"));
        View failure = unknown.findViewById(R.id.loading_layout);
        await(() -> com.ch999.cart.CartTestSupport.findText(failure, "加载失败") != null);
    }

    static TextView text(View root, String part) {
        return com.ch999.cart.CartTestSupport.findText(root, part);
    }

    @Test
    public void appointmentsListCancelReserveAgainAndBuy() throws Exception {
        MyAppointmentListActivity list = open(MyAppointmentListActivity.class, intent(MyAppointmentListActivity.class));
        View root = list.getWindow().getDecorView();
        await(() -> text(root, "暂无预约商品") != null);

        for (int ppid : new int[]{1001, 1003}) {
            ShopState.Submission reservation = new ShopState.Submission();
            reservation.kind = "appointment";
            reservation.ppid = ppid;
            server.state.submissions.add(reservation);
        }
        ((SmartRefreshLayout) list.findViewById(R.id.appointment_refresh_layout)).autoRefresh();
        RecyclerView rows = list.findViewById(R.id.rlv_appointment_list);
        await(() -> rows.getChildCount() == 2 && text(root, "暂无预约商品") == null);
        assertEquals(null, text(rows.getChildAt(1), "去购买"));

        text(rows.getChildAt(1), "取消预约").performClick();
        await(() -> text(rows.getChildAt(1), "重新预约") != null);
        assertEquals("appointmentCancelled", server.state.submissions.get(server.state.submissions.size() - 1).kind);
        text(rows.getChildAt(1), "重新预约").performClick();
        await(() -> text(rows.getChildAt(1), "取消预约") != null);

        text(rows.getChildAt(0), "去购买").performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a route as the app does and returns the intent that it starts. */
    static Intent route(String url) {
        new com.scorpio.mylib.Routers.Router.Builder().setUrl(url).setContext(RuntimeEnvironment.getApplication()).navigate();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void repairPointsOfABrandHandNavigationToAMapApp() throws Exception {
        Intent intent = route("https://m.shop.example/after-service/brandsService?brandId=1");
        ProductRepairListActivity repair = open(ProductRepairListActivity.class, intent);
        RecyclerView rows = repair.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() == 2);
        assertEquals(View.GONE, repair.findViewById(R.id.loading_layout).getVisibility());

        text(rows.getChildAt(1), "导航").performClick();
        Intent navigation = shadowOf(repair).getNextStartedActivity();
        MapStoresNavigationActivity map = open(MapStoresNavigationActivity.class, navigation);
        Intent mapApp = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapApp.getAction());
        assertTrue(mapApp.getDataString().startsWith("geo:24.9923,102.7512?q="));
        assertTrue(map.isFinishing());

        ProductRepairListActivity none = open(ProductRepairListActivity.class, route("https://m.shop.example/after-service/brandsService?brandId=9"));
        await(() -> text(none.findViewById(R.id.loading_layout), "暂无数据") != null);
    }

    @Test
    public void allReviewsOpenFromTheDetailFloorAndFilterByKind() throws Exception {
        ProductDetailActivity detail = ProductDetailActivityTest.open(1001);
        RecyclerView floors = detail.findViewById(R.id.rv_product_detail);
        await(() -> ProductDetailActivityTest.floorTexts(detail).contains("3条评价"));
        for (int i = 0; i < floors.getAdapter().getItemCount(); i++) {
            floors.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = floors.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView, "3条评价") != null) holder.itemView.performClick();
        }
        AllCommentActivity reviews = open(AllCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);

        text(reviews.getWindow().getDecorView(), "差评").performClick();
        await(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), "物流有点慢") != null);
        text(reviews.getWindow().getDecorView(), "✕").performClick();
        assertTrue(reviews.isFinishing());
    }

    @Test
    public void aReviewsThreadTakesLikesAndRepliesToTheReviewOrAReply() throws Exception {
        AllCommentActivity reviews = open(AllCommentActivity.class, route("https://m.shop.example/product/comment/1001"));
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);
        text(rows.getChildAt(0), "1条回复").performClick();
        CommentReplyActivity thread = open(CommentReplyActivity.class, shadowOf(reviews).getNextStartedActivity());
        View root = thread.getWindow().getDecorView();
        RecyclerView replies = thread.findViewById(R.id.swipe_target);
        await(() -> text(root, "1条回复") != null && replies.getChildCount() == 2);

        text(replies.getChildAt(1), "赞 1").performClick();
        await(() -> text(replies.getChildAt(1), "已赞 2") != null);
        int likes = server.state.reviews.get(0).get("praiseCount").getAsInt();
        thread.findViewById(R.id.llPrise).performClick();
        await(() -> text(replies.getChildAt(0), "已赞 " + (likes + 1)) != null);

        replies.getChildAt(1).performClick();
        android.widget.EditText box = thread.findViewById(R.id.etContent);
        assertEquals("回复李**", box.getHint().toString());
        box.setText("不发热");
        thread.findViewById(R.id.tv_send).performClick();
        await(() -> text(root, "2条回复") != null && replies.getChildCount() == 3);
        assertTrue(text(replies.getChildAt(2), "回复 李**") != null);

        ((SmartRefreshLayout) thread.findViewById(R.id.comment_reply_ptr_frame)).autoRefresh();
        await(() -> ((SmartRefreshLayout) thread.findViewById(R.id.comment_reply_ptr_frame)).getState() != a9.b_2.Refreshing);
    }

    @Test
    public void aReviewsPicturesShowFullScreenAndTakeALike() throws Exception {
        com.ch999.jiujibase.data.BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(com.ch999.jiujibase.data.BaseInfo.KEY_USER_ID, "1");
        AllCommentActivity reviews = open(AllCommentActivity.class, route("https://m.shop.example/product/comment/1001"));
        RecyclerView rows = reviews.findViewById(R.id.rv_comment_list);
        await(() -> rows.getChildCount() == 3);
        ((android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_comment_pictures)).getChildAt(1).performClick();
        com.ch999.jiujibase.view.SearchPictureActivity pictures = open(com.ch999.jiujibase.view.SearchPictureActivity.class, shadowOf(reviews).getNextStartedActivity());
        View root = pictures.getWindow().getDecorView();
        assertTrue(text(root, "2/3") != null && text(root, "拍照很清晰") != null);

        com.google.gson.JsonObject review = server.state.reviews.get(0);
        int likes = review.get("praiseCount").getAsInt();
        pictures.findViewById(R.id.btn_file_praise).performClick();
        await(() -> review.get("praiseCount").getAsInt() == likes + 1);
        assertEquals(String.valueOf(likes + 1), ((TextView) pictures.findViewById(R.id.tv_file_praise)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) pictures.findViewById(R.id.picture_gallery)).setCurrentItem(2);
        assertTrue(text(root, "3/3") != null && text(root, "开箱视频") != null);
        assertEquals(View.GONE, pictures.findViewById(R.id.btn_load_file).getVisibility());
    }

    static Intent showPlay(String ppid) {
        android.os.Bundle extras = new android.os.Bundle();
        for (String[] pair : new String[][]{{"ppid", ppid}, {"productPpid", ppid}, {"shopId", "s1"}, {"machineType", "new"}, {"imei", "IMEI1"}, {"area", "(五一店)"}}) {
            extras.putString(pair[0], pair[1]);
        }
        com.scorpio.mylib.Routers.Router.open(RuntimeEnvironment.getApplication(), "app/native/showPlay", extras, -1, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showPlayKioskShowsItsProductVerifiesAndReportsItsExit() throws Exception {
        server.state.showPlayDemos.put("1001@s1", "IMEI1");
        ShowPlayActivity kiosk = open(ShowPlayActivity.class, showPlay("1001"));
        View root = kiosk.getWindow().getDecorView();
        await(() -> text(root, "Mate 60 Pro") != null && text(root, "门店现货 12 台") != null);
        assertTrue(text(root, "演示门店：(五一店)") != null && text(root, "商品规格：手机") != null);
        kiosk.findViewById(R.id.close_v).performClick();
        await(() -> server.state.showPlayExits.contains("1001@s1@IMEI1"));
        assertTrue(kiosk.isFinishing());

        open(ShowPlayActivity.class, showPlay("1002"));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该演示机未登记") != null);
    }
}
