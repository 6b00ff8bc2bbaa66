package com.ch999.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ch999.View.MDToolbar;
import com.ch999.user.R;
import com.ch999.user.UserTestSupport;
import com.ch999.user.model.UpdateInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileJobsTest extends UserTestSupport {
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changesThePhoneNumberWithTheSmsCodeAndShowsTheServersMessageForAWrongCode() {
        UpdateInfoData update = new UpdateInfoData();
        update.setUpdateCode(4);
        update.setMobile(server.state.account.mobile);
        UserMobileUpdateActivity activity = start(new Intent(app(), UserMobileUpdateActivity.class)
                .putExtra("project", "手机号码").putExtra("update", update));
        type(activity, R.id.et_content, "13900002222");
        activity.findViewById(R.id.tv_getcode).performClick();
        await(() -> server.state.sentCodes.containsKey("13900002222"));

        type(activity, R.id.et_verification_code, "000000");
        type(activity, R.id.et_password, "password1");
        await(activity.findViewById(R.id.tv_finish)::isEnabled);
        activity.findViewById(R.id.tv_finish).performClick();
        await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_verification_code, server.state.sentCodes.get("13900002222"));
        activity.findViewById(R.id.tv_finish).performClick();
        await(activity::isFinishing);
        assertEquals("13900002222", server.state.account.mobile);
    }

    @Test
    public void editsTheNicknameFromItsRoute() {
        UpdateInfoData update = new UpdateInfoData();
        update.setUpdateCode(1);
        update.setNickName(server.state.account.nickName);
        Bundle bundle = new Bundle();
        bundle.putString("project", "昵称");
        bundle.putSerializable("update", update);
        UserInfoUpdateActivity activity = open("userInfo/Update", bundle);
        MDToolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(server.state.account.nickName, ((TextView) activity.findViewById(R.id.et_content)).getText().toString());

        type(activity, R.id.et_content, "新昵称");
        toolbar.getRightTitleView().performClick();
        await(activity::isFinishing);
        assertEquals("新昵称", server.state.account.nickName);
    }

    @Test
    public void passwordChooserUnbindsWechatWithTheLoginPassword() {
        server.state.account.wxOpenid = "wx-1";
        server.state.account.wxNickname = "微信昵称";
        Bundle bundle = new Bundle();
        bundle.putInt("select", 1);
        bundle.putString("openid", "wx-1");
        bundle.putString("nickName", "微信昵称");
        SelectUpdatePwdActivity chooser = open("selectUpdatePwd", bundle);
        assertEquals("解绑微信", ((TextView) chooser.findViewById(R.id.tv_title)).getText().toString());

        chooser.findViewById(R.id.layout_second_option).performClick();
        AccountUnbindActivity unbind = start(org.robolectric.Shadows.shadowOf(chooser).getNextStartedActivity());
        type(unbind, R.id.et_unbind_input, "wrong-pass");
        unbind.findViewById(R.id.btn_unbind).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx-1", server.state.account.wxOpenid);

        type(unbind, R.id.et_unbind_input, server.state.account.password);
        unbind.findViewById(R.id.btn_unbind).performClick();
        await(() -> unbind.isFinishing() && chooser.isFinishing());
        assertEquals("", server.state.account.wxOpenid);
    }

    @Test
    public void clipboardSettingIsOnByDefaultAndKeepsTheSwitch() {
        ClipBoardActivity activity = open("app/native/clipBoardPage", null);
        CompoundButton clip = activity.findViewById(R.id.switch_clip_board);
        assertTrue(clip.isChecked());
        clip.performClick();
        assertFalse(SPUtils.getInstance().getBoolean("clipBoardSet", true));
    }
}
