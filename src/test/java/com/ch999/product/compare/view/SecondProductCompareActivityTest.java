/*
 * Robolectric test of the second-hand goods comparison page against a local shop server started
 * once for the class. It routes a comparison URL from the main screen, hosts the started intent
 * and waits until goods and parameters load. It then uses the chooser dialog to pick up to four
 * goods, asks for an AI answer and likes it. Finally it checks that recreating the activity brings
 * back the open answer dialog. texts and shownDialog read the visible text of a view tree and find
 * the shown dialog fragment.
 */
package com.ch999.product.compare.view;

import static com.ch999.product.view.activity.ProductDetailActivityTest.await;
import static com.ch999.product.view.activity.ProductDetailActivityTest.collect;
import static com.ch999.product.view.activity.ProductDetailActivityTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.scorpio.mylib.Routers.Router;

import ch999.app.UI.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SecondProductCompareActivityTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Joins the text of every visible TextView under root, one per line, through the detail test's
     * collect.
     */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    /** The dialog fragment the page shows (the AI answer). */
    static DialogFragment shownDialog(SecondProductCompareActivity activity) {
        // First DialogFragment among the activity's fragments; get() throws NoSuchElementException
        // when none is shown.
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
    }

    @Test
    public void comparesUpToFourSecondHandGoodsByReportAndAsksTheAi() throws Exception {
        // The main screen gives the router a context; the compare page is then built from the
        // intent it recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Router.Builder().setUrl("https://m.zlf.co/secondHand/appContrast/501").setContext(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Kept as a controller so the activity can be recreated later in the test.
        org.robolectric.android.controller.ActivityController<SecondProductCompareActivity> controller =
                Robolectric.buildActivity(SecondProductCompareActivity.class, intent).setup();
        SecondProductCompareActivity activity = controller.get();
        View page = activity.getWindow().getDecorView();
        // the buttons are enabled once the parameters have come too
        await(() -> texts(page).contains("99新 iPhone 15 128GB") && texts(page).contains("完美")
                && activity.findViewById(R.id.btn_compare).isEnabled());

        activity.findViewById(R.id.btn_compare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = dialog.findViewById(R.id.rv_source);
        // The chooser must list five candidates and have at least one laid-out row before rows are
        // tapped.
        await(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        for (int i = 1; i < 5; i++) {
            // Each of rows 1 to 4 is scrolled into view and idled so it has a view holder before
            // the tap.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            row.performClick();
        }
        // After those taps the latest toast must be the four-goods limit and the start button must
        // count 4.
        assertEquals("最多可选4个商品!", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始对比(4)", ((android.widget.TextView) dialog.findViewById(R.id.btn_start_compare)).getText().toString());
        dialog.findViewById(R.id.btn_start_compare).performClick();
        // Starting the comparison must put the newly chosen goods on the page.
        await(() -> texts(page).contains("95新 iPhone 15 128GB") && texts(page).contains("9成新 小米14"));

        activity.findViewById(R.id.btn_ai).performClick();
        // Idling lets the fragment transaction that shows the answer dialog run.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ai = shownDialog(activity);
        View answer = ai.getDialog().getWindow().getDecorView();
        await(() -> texts(answer).contains("对比4件商品：9成新 小米14 16GB+512GB 白色 价格最低，¥2599"));
        answer.findViewById(R.id.btn_like).performClick();
        // The like is checked at the server: some recorded call to the like path must carry
        // likeStatus 1.
        await(() -> server.calls.stream().anyMatch(c -> c.path.endsWith("ai/response/like/v1") && "1".equals(c.params.get("likeStatus"))));
        assertTrue(texts(answer).contains("AI对比"));

        // a rotation re-creates the open dialog with its goods
        controller.recreate();
        // The new activity is read through controller.get(), since recreate replaces the old
        // instance; its fragment manager must hold a dialog with the same answer.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment turned = shownDialog(controller.get());
        await(() -> texts(turned.getDialog().getWindow().getDecorView()).contains("对比4件商品：9成新 小米14 16GB+512GB 白色 价格最低，¥2599"));
    }
}
