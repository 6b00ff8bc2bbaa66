/*
 * Drives the coupon page opened by route: claiming a coupon, exchanging member points for one,
 * cancelling that exchange, sharing a coupon, and an exchange refused for lack of points. Each
 * action is checked on the page and in server.state's coupons and memberPoints. The 2000dp-tall
 * screen lets the list lay out its rows at once.
 */
package com.ch999.user.view;

import static com.ch999.user.view.VipClubActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ch999.user.R;
import com.ch999.user.UserTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyCouponActivityTest extends UserTestSupport {
    /**
     * Waits for the available-coupons header, the sign that the list answer was bound.
     */
    private static View openCoupons() {
        MyCouponActivity activity = open("https://m.shop.example/member/coupon", null);
        View page = activity.findViewById(R.id.rv_my_coupon);
        await(() -> findText(page, "可用优惠券") != null);
        return page;
    }

    /** The shown view under root whose text is text, or null (each row holds a hidden "取消兑换"). */
    private static View shown(View root, String text) {
        // Searches depth-first, children in order. The first TextView wins if its text equals text
        // exactly and isShown holds, meaning it and every ancestor are visible.
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void claimsExchangesCancelsAnExchangeAndShares() {
        View page = openCoupons();
        // Claiming marks coupon LQ10 as status 1 and removes the claim button.
        findText(page, "领取").performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && findText(page, "领取") == null);
        assertTrue(server.state.coupons.stream().anyMatch(c -> "LQ10".equals(c.code) && c.status == 1));

        // The points go from 500 to 200 after the 300-point exchange, then back to 500 once
        // cancelling refunds them.
        findText(page, "300积分兑换").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定使用300积分兑换30元优惠券（满100可用）吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(page, "取消兑换") != null);
        assertEquals(200, server.state.memberPoints);

        shown(page, "取消兑换").performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertEquals("300积分", ((android.widget.TextView) cancel.findViewById(R.id.tv_integral)).getText().toString());
        cancel.findViewById(R.id.tv_confirm).performClick();
        await(() -> findText(page, "300积分兑换") != null);
        assertEquals(500, server.state.memberPoints);

        // Sharing starts a chooser, and the intent it wraps carries the coupon code in its text.
        findText(page, "送好友").performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("code=YH200"));
    }

    @Test
    public void exchangeWithoutThePointsIsRefused() {
        // 100 points is below the 300 the exchange costs, so the server refuses and leaves the
        // points at 100.
        server.state.memberPoints = 100;
        View page = openCoupons();
        findText(page, "300积分兑换").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.state.memberPoints);
    }
}
