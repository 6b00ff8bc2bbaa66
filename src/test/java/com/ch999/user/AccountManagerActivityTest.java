/*
 * Exercises the account-management screen through UserTestSupport, which starts the shop server,
 * signs in user 1 before each test and opens screens by route. WeChat binding is driven by posting
 * an auth code on the app's event bus, and QQ binding by feeding a sign-in result into
 * onActivityResult. Each step is confirmed both on screen and in server.state.account, and dialogs
 * are confirmed through the latest AlertDialog's positive button.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import constants.EventCodes;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest extends UserTestSupport {
    /** Lets the answers still on their way arrive while this test's screen exists, so none lands in the next test. */
    @After
    public void settle() {
        ch999.app.UI.MainLooper.settle();
    }

    /**
     * The screen receives this through BusProvider, and the server turns code abc into openid
     * wx-abc, as the first test checks.
     */
    private static void postWechatCode(String code) {
        BusEvent event = new BusEvent();
        event.setAction(EventCodes.WECHAT_AUTH_CODE);
        event.setContent(code);
        BusProvider.getInstance().post(event);
    }

    /**
     * The latest dialog is cast to android.app.AlertDialog, so a dialog of another type throws
     * ClassCastException.
     */
    private static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheBindStateBindsWechatAndSwitchesTheAddOrderCheck() {
        // Clearing the openid makes the screen start in the unbound state.
        server.state.account.wxOpenid = "";
        AccountManagerActivity activity = open("accountManager", null);
        TextView wechat = activity.findViewById(R.id.tv_weixin_bd);
        await(() -> "未绑定".equals(wechat.getText().toString()));
        // The account's mobile shows its first three and last four digits, with the middle masked.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone_bd)).getText().toString());

        postWechatCode("abc");
        await(() -> "微信用户abc".equals(wechat.getText().toString()));
        assertEquals("wx-abc", server.state.account.wxOpenid);

        SwitchButton addCode = activity.findViewById(R.id.switch_addCode);
        // The switch asks first; only after the positive button does the server's addCode turn
        // true.
        addCode.performClick();
        confirm();
        await(() -> server.state.account.addCode);
        assertTrue(addCode.isChecked());
    }

    @Test
    public void theBaseInfoIsStoredAndReadBack() {
        // Saves the parsed info and reads it back through BaseUserInfoStore, checking that both
        // fields survive the round trip.
        com.ch999.jiujibase.data.BaseUserInfoData info = new com.google.gson.Gson().fromJson(
                "{\"addCode\":true,\"userMobile\":\"13800005678\"}", com.ch999.jiujibase.data.BaseUserInfoData.class);
        com.ch999.jiujibase.util.BaseUserInfoStore.saveBaseUserInfo(app(), info);
        com.ch999.jiujibase.data.BaseUserInfoData kept = com.ch999.jiujibase.util.BaseUserInfoStore.getBaseUserInfo(app());
        assertTrue(kept.isAddCode());
        assertEquals("13800005678", kept.getUserMobile());
    }

    @Test
    public void aWechatAccountHeldByAnotherUserIsBoundOnlyAfterTheRebindDialog() {
        // Openid wx-held belongs to another mobile, so binding with code held first shows a rebind
        // dialog and leaves the account unchanged. Confirming moves the binding and empties
        // otherHolders.
        server.state.otherHolders.put("wx-held", "13700001111");
        AccountManagerActivity activity = open("accountManager", null);
        postWechatCode("held");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("wx-held", server.state.account.wxOpenid);

        confirm();
        await(() -> "wx-held".equals(server.state.account.wxOpenid));
        assertTrue(server.state.otherHolders.isEmpty());
    }

    @Test
    public void bindsQqWithItsSignInAnswerAndOpensTheAccountDeletePage() {
        server.state.account.qqOpenid = "";
        AccountManagerActivity activity = open("accountManager", null);
        TextView qq = activity.findViewById(R.id.tv_qq_bd);
        await(() -> "未绑定".equals(qq.getText().toString()));
        // Clicking the QQ row starts its sign-in; the answer is then fed in with request code 1
        // and a JSON response whose ret is 0.
        activity.findViewById(R.id.ll_QQ).performClick();
        // QQ's sign-in answers through the activity result, as its SDK does.
        org.robolectric.Shadows.shadowOf(activity).callOnActivityResult(1, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(com.tencent.tauth.Tencent.KEY_RESPONSE,
                        "{\"ret\":0,\"openid\":\"qq-1\",\"access_token\":\"t\",\"expires_in\":\"7776000\"}"));
        await(() -> "qq-1".equals(server.state.account.qqOpenid) && !"未绑定".equals(qq.getText().toString()));

        // The delete-account entry starts a web page whose data is the log-off address.
        activity.findViewById(R.id.tv_destory_account).performClick();
        assertEquals("https://m.shop.example/member/edit/log-off/info",
                String.valueOf(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData()));
    }
}
