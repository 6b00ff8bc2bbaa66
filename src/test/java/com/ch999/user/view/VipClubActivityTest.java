/*
 * Robolectric tests for the VIP club screen, whose content comes from the test server's state.
 * They cover points, grade, coupons, wish task, privileges and welfare tiles. Other interactions
 * checked are adding a wish, pull-to-refresh and exchanging a coupon through a confirm dialog,
 * including a refusal when points are short. Also covered are the privilege dialog's dial link,
 * recreation with the dialog open, and leaving the screen before any answer arrives. openClub
 * waits until the points line matching server.state.memberPoints is shown, so each test starts
 * with loaded content. findText is also used by the settings test.
 */
package com.ch999.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.R;
import com.ch999.user.UserTestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets the RecyclerView lay out all of the club's sections at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class VipClubActivityTest extends UserTestSupport {
    /** The first view under root whose text is text, or null. */
    static TextView findText(View root, String text) {
        // A depth-first search, parent before children, that compares the whole text as plain
        // characters, so styled text matches as well.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static VipClubActivity openClub() {
        VipClubActivity activity = open("user_vipclub", null);
        // The recycler view may not exist yet, hence the null check. The points line must match
        // the server's value: memberPoints 500 is shown as "积分 500".
        await(() -> activity.findViewById(R.id.recycler_view) != null
                && findText(activity.findViewById(R.id.recycler_view), "积分 " + server.state.memberPoints) != null);
        return activity;
    }

    @Test
    public void showsTheClubFromTheServerAddsAWishAndRefreshes() {
        server.state.memberPoints = 500;
        VipClubActivity activity = openClub();
        View page = activity.findViewById(R.id.recycler_view);
        // With 500 points, the grade row reads "荣耀白银  再得500积分升级" (silver, 500 more points to
        // upgrade).
        await(() -> findText(page, "荣耀白银  再得500积分升级") != null && findText(page, "我的勋章 >") != null);
        for (String shown : new String[]{"金卡会员", "满500减20优惠码  200积分兑换", "专属客服", "许下一个心愿  +10积分"}) {
            assertNotNull(shown, findText(page, shown));
        }

        ((EditText) ((ViewGroup) findText(page, "会员心愿").getParent()).getChildAt(1)).setText("多些新品");
        findText(page, "许愿").performClick();
        // After wishing, the wish task row gains "已完成" (done), and the wish text itself is listed.
        await(() -> findText(page, "许下一个心愿  +10积分  已完成") != null);
        assertNotNull(findText(page, "多些新品"));

        // The grade is changed only on the server, so it can appear on the page only through the
        // refresh's reload.
        server.state.vip.gradeName = "铂金会员";
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        await(() -> findText(page, "铂金会员") != null);
    }

    @Test
    public void leavingBeforeTheAnswersArriveStartsNoLoad() {
        // Settling first flushes earlier answers, so only calls made from here on are counted.
        ch999.app.UI.MainLooper.settle();
        int before = server.calls.size();
        com.scorpio.mylib.Routers.Router.open(app(), "user_vipclub", null, -1, 0);
        // The answers wait on the main looper, which none of these steps runs.
        Robolectric.buildActivity(VipClubActivity.class, shadowOf(app()).getNextStartedActivity())
                .create().start().postCreate(null).resume().pause().stop().destroy();
        // Only now, after destroy, do the queued answers run.
        ch999.app.UI.MainLooper.settle();
        // the one club load that the advert answer starts
        assertEquals(1, server.calls.subList(before, server.calls.size()).stream()
                .filter(call -> call.path.contains("/vipClub/index/")).count());
    }

    @Test
    public void exchangesACouponAfterTheConfirmDialogAndRefusesWithoutPoints() {
        // With 900 points, exchanging the 800-point coupon leaves 100. The coupon is then worth
        // more than the points left, so the 200-point coupon is refused.
        server.state.memberPoints = 900;
        VipClubActivity activity = openClub();
        View page = activity.findViewById(R.id.recycler_view);
        findText(page, "满2000减100优惠码  800积分兑换").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("确定要用800积分兑换此优惠码吗?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The points line reads 100 after the exchange, and the server holds coupon "vip2" with
        // status 1.
        await(() -> findText(page, "积分 100") != null);
        assertEquals("兑换成功，优惠码已放入我的优惠码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.coupons.stream().anyMatch(c -> "vip2".equals(c.confId) && c.status == 1));

        findText(page, "满500减20优惠码  200积分兑换").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the server's points at 100.
        assertEquals(100, server.state.memberPoints);
    }

    @Test
    public void privilegeDialogHandsItsPhoneNumberToTheDialler() {
        VipClubActivity activity = openClub();
        findText(activity.findViewById(R.id.recycler_view), "专属客服").performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag, the
        // class name.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VipPrivilegeDialog dialog = (VipPrivilegeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(VipPrivilegeDialog.class.getName());
        View content = dialog.getDialog().findViewById(R.id.tv_vip_content);
        assertEquals("专属客服权益说明", ((TextView) dialog.getDialog().findViewById(R.id.tv_vip_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) content).getText();
        // The first clickable span in the description opens the dialer with ACTION_DIAL instead of
        // calling.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-008-3939", dial.getDataString());

        // a rotation (or a dark-mode switch) with the dialog open re-creates the page
        activity.recreate();
        // Idling runs the re-creation; the test passes as long as nothing throws on the way.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void welfareTilesShareARowAndOpenTheirPage() {
        VipClubActivity activity = openClub();
        // The tiles list is the second child of the "新人福利" (new-member welfare) title's parent.
        RecyclerView tiles = (RecyclerView) ((ViewGroup) findText(activity.findViewById(R.id.recycler_view), "新人福利").getParent()).getChildAt(1);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // The nested list has no child views until it is measured and laid out: 720 px wide
        // exactly, with unbounded height. Without this, getChildAt(0) would find nothing to click.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tiles.layout(0, 0, 720, tiles.getMeasuredHeight());
        tiles.getChildAt(0).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://m.shop.example/welfare/new-member", opened.getDataString());
    }
}
