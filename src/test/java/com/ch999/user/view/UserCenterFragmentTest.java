/*
 * Opens MainActivity, switches to the fifth tab and waits for the user page to show the signed-in
 * user's name and a recent order row. Clicking that row starts the order screen with the order id,
 * and the coupon entry starts MyCouponActivity; both intents are read from the main activity's
 * shadow.
 */
package com.ch999.user.view;

import static com.ch999.cart.CartTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ch999.user.R;
import com.ch999.user.UserTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ch999.app.UI.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserCenterFragmentTest extends UserTestSupport {
    @Test
    public void theMineTabShowsTheUserAndARecentOrderAndOpensItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().llTab5.performClick();
        View page = main.findViewById(R.id.ll_user);
        // the order row (a recommendation may name the same product)
        await(() -> findText(page, "小明") != null && findText(page, "Mate 60 Pro 12GB+512GB 雅丹黑  待发货") != null);

        // A trailing piece of the row text is enough to find it.
        findText(page, "雅丹黑  待发货").performClick();
        assertEquals("20261003", shadowOf(main).getNextStartedActivity().getStringExtra("orderId"));
        findText(page, "我的优惠券").performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
