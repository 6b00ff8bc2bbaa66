/*
 * Tests CouponPresenter against a fresh shop server, with the test class itself acting as the
 * view: each callback stores its argument in a field that the test waits on. Fetching, exchanging
 * for points, selecting and error messages all come back through those fields. The class also
 * provides the await used by other test classes.
 */
package com.ch999.jiujibase.preseter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ch999.jiujibase.model.CouponBean;

import java.util.function.BooleanSupplier;

import ch999.app.UI.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponPresenterTest implements CouponsContract.CouponsView {
    private ShopServer server;
    /**
     * The callback fields stay null until an answer arrives; a test resets one to null before
     * waiting on it a second time.
     */
    private CouponBean shown;
    private CouponBean.ListBean exchanged;
    private String error;

    @Before
    public void startServer() throws Exception {
        server = Shop.start();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Runs the main looper until the condition holds (answers come back on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike the chat test's waitFor, this passes no timeout message supplier.
        ch999.app.UI.MainLooper.runUntil(condition);
    }

    @Override
    public void showError(String msg) {
        error = msg;
    }

    @Override
    public void showCoupons(CouponBean coupons) {
        shown = coupons;
    }

    @Override
    public void onCouponExchanged(CouponBean.ListBean coupon) {
        exchanged = coupon;
    }

    @Test
    public void couponsAreFetchedExchangedForPointsAndChosen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CouponPresenter presenter = new CouponPresenter(activity, this);
        // Fetched with empty codes; the server offers two coupons in all.
        presenter.fetchCoupons("", "", "", false);
        await(() -> shown != null);
        assertEquals(2, shown.getAllList().size());
        CouponBean.ListBean pointCoupon = shown.getMemberPointExchangeList().get(0);

        // Exchanging a points coupon is expected to return it with status 1, a code starting JF,
        // and the member left with 200 points.
        presenter.exchangeCoupon(pointCoupon, "confirm");
        await(() -> exchanged != null);
        assertEquals(1, exchanged.getStatus());
        assertTrue(exchanged.getCode().startsWith("JF"));
        assertEquals(200, server.state.memberPoints);

        // Without this reset the await below would pass at once on the earlier answer.
        shown = null;
        // Selects YH50 and the newly exchanged code as a comma-joined list; the server's combined
        // discount for them is 80.0.
        presenter.selectCoupons("1", "", "YH50," + exchanged.getCode(), "", "1", "", "", false, 0, 0, false);
        await(() -> shown != null);
        assertEquals(80.0, shown.getDiscount(), 0.001);
    }

    @Test
    public void aWrongCodeOrTooFewPointsShowTheServersMessage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CouponPresenter presenter = new CouponPresenter(activity, this);
        // The code NOPE is refused with the server's message.
        presenter.fetchCoupons("", "NOPE", "", true);
        await(() -> error != null);
        assertEquals("优惠码无效", error);

        // Ten points is too few for coupon p30, and the server says so.
        server.state.memberPoints = 10;
        error = null;
        CouponBean.ListBean pointCoupon = new CouponBean.ListBean();
        pointCoupon.setConfId("p30");
        presenter.exchangeCoupon(pointCoupon, "confirm");
        await(() -> error != null);
        assertEquals("积分不足", error);
        // On a failed exchange the coupon's status stays 0.
        assertEquals(0, pointCoupon.getStatus());
    }
}
