package com.ch999.product.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.scorpio.mylib.Routers.Router;

import java.util.function.BooleanSupplier;

import ch999.app.UI.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailActivityTest {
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

    /** Opens the detail of a ppid the way the app does: the product route from the main screen. */
    static ProductDetailActivity open(int ppid) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Router.Builder().setUrl("https://m.shop.example/product/" + ppid).setContext(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** The texts of every floor, scrolling the list floor by floor. */
    static String floorTexts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_product_detail);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) collect(holder.itemView, texts);
        }
        return texts.toString();
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void detailShowsTheFloorsOfTheServersAnswer() throws Exception {
        ProductDetailActivity activity = open(1002);
        await(() -> floorTexts(activity).contains("iPhone 15 128GB"));
        String texts = floorTexts(activity);
        assertTrue(texts, texts.contains("5699"));
        assertTrue(texts, texts.contains("昆明市"));
        assertTrue(texts, texts.contains("昆明南屏街店"));
        assertTrue(texts, texts.contains("以旧换新"));
        assertTrue(texts, texts.contains("二手良品"));
        assertTrue(texts, texts.contains("苹果品牌馆"));
    }

    @Test
    public void addToCartAndBuyNowChangeTheServersCart() throws Exception {
        ProductDetailActivity activity = open(2001);
        await(() -> floorTexts(activity).contains("AirPods Pro"));
        activity.findViewById(R.id.btn_add_cart).performClick();
        await(() -> server.state.cartCount() == 1);
        activity.findViewById(R.id.btn_buy_now).performClick();
        await(() -> server.state.cartCount() == 2);
        ShopState.CartItem row = server.state.cart.get(0);
        assertEquals(2001, row.ppid);
    }
}
