/*
 * Robolectric tests that drive the user module's profile screens the way a user would and check
 * the test server's shared, static state in server.state. The flows covered are changing the phone
 * number with an SMS code, editing the nickname and user name, unbinding WeChat, changing the
 * avatar from an album picture or from WeChat, resetting the password, and the clipboard switch.
 * Each test opens a screen by route or intent, types into fields and clicks. Server answers come
 * back asynchronously, so it then awaits a toast, a finishing screen or a changed server field
 * before asserting. The media-store providers and the avatar helper let the album flow run without
 * a device.
 */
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
import com.ch999.user.LoginResetPwdActivity;
import com.ch999.user.R;
import com.ch999.user.UserTestSupport;
import com.ch999.user.model.UpdateInfoData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileJobsTest extends UserTestSupport {
    /**
     * Lets the answers still on their way arrive while this test's screens exist: a profile change
     * also makes every account page still on the bus reload the user's details, and an answer left
     * in flight can stall in a later test's preferences write.
     */
    @After
    public void settle() {
        ch999.app.UI.MainLooper.settle();
    }

    /**
     * setText runs the field's text watchers, so screens that enable buttons or validate input
     * react as if the user had typed.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changesThePhoneNumberWithTheSmsCodeAndShowsTheServersMessageForAWrongCode() {
        // The account page's phone row starts the mobile update screen. Robolectric only records
        // that intent, so start() builds the screen from the recorded intent.
        com.ch999.user.AccountManagerActivity account = open("accountManager", null);
        account.findViewById(R.id.ll_phone).performClick();
        UserMobileUpdateActivity activity = start(org.robolectric.Shadows.shadowOf(account).getNextStartedActivity());
        type(activity, R.id.et_content, "13900002222");
        activity.findViewById(R.id.tv_getcode).performClick();
        // The code itself is stored in server.state.sentCodes under the number, which is where the
        // second attempt reads it from.
        await(() -> "验证码已发送至13900002222".equals(ShadowToast.getTextOfLatestToast()));

        // This code is expected to differ from the one the server sent, so the first submit is
        // rejected.
        type(activity, R.id.et_verification_code, "000000");
        type(activity, R.id.et_password, "password1");
        // The finish button becomes enabled from the filled-in fields, so the test polls until it
        // is enabled before clicking.
        await(activity.findViewById(R.id.tv_finish)::isEnabled);
        activity.findViewById(R.id.tv_finish).performClick();
        await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        // Only the code is replaced; the password typed earlier stays in its field.
        type(activity, R.id.et_verification_code, server.state.sentCodes.get("13900002222"));
        activity.findViewById(R.id.tv_finish).performClick();
        await(activity::isFinishing);
        // The account page behind the finished screen reloads after the change. It shows the
        // number masked, keeping the first three and last four digits: 13900002222 becomes
        // 139****2222.
        assertEquals("13900002222", server.state.account.mobile);
        TextView phone = account.findViewById(R.id.tv_phone_bd);
        await(() -> "139****2222".equals(phone.getText().toString()));
        // The locally cached user info has to carry the new number as well, not just the server.
        assertEquals("13900002222", com.ch999.jiujibase.data.BaseInfo.getInstance(app()).getInfo().getUserMobile());
    }

    @Test
    public void editsTheNicknameFromItsRoute() {
        // Update code 1 with the current nickname pre-fills the edit field, which the assertion
        // below checks. The "project" extra "昵称" (nickname) names the field being edited.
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
        // The save action is the toolbar's right title, not a button in the layout.
        toolbar.getRightTitleView().performClick();
        await(activity::isFinishing);
        assertEquals("新昵称", server.state.account.nickName);
    }

    @Test
    public void changesTheUserNameWithThePaymentPasswordItAsksFor() {
        // With a payment password set, the user-name change asks for it; the value is cleared
        // again at the end of the test.
        server.state.account.payPassword = "135790";
        UpdateInfoData update = new UpdateInfoData();
        // Update code 2 with project "用户名" (user name) is the variant that needs the payment
        // password.
        update.setUpdateCode(2);
        Bundle bundle = new Bundle();
        bundle.putString("project", "用户名");
        bundle.putSerializable("update", update);
        UserInfoUpdateActivity activity = open("userInfo/Update", bundle);
        EditText password = activity.findViewById(R.id.et_password);
        // The hint asking for the payment password is polled, not read once, so a hint set after
        // the screen's first frame still counts.
        await(() -> "请输入支付密码以验证身份信息".equals(String.valueOf(password.getHint())));
        type(activity, R.id.et_content, "newname");
        password.setText("135790");
        ((MDToolbar) activity.findViewById(R.id.toolbar)).getRightTitleView().performClick();
        await(activity::isFinishing);
        assertEquals("newname", server.state.account.userName);
        server.state.account.payPassword = null;
    }

    @Test
    public void passwordChooserUnbindsWechatWithTheLoginPassword() {
        // The account is bound to WeChat, and the extras match that binding. With select 1 the
        // chooser becomes the unbind-WeChat chooser, titled "解绑微信".
        server.state.account.wxOpenid = "wx-1";
        server.state.account.wxNickname = "微信昵称";
        Bundle bundle = new Bundle();
        bundle.putInt("select", 1);
        bundle.putString("openid", "wx-1");
        bundle.putString("nickName", "微信昵称");
        SelectUpdatePwdActivity chooser = open("selectUpdatePwd", bundle);
        assertEquals("解绑微信", ((TextView) chooser.findViewById(R.id.tv_title)).getText().toString());

        // The second option leads to unbinding with the login password.
        chooser.findViewById(R.id.layout_second_option).performClick();
        AccountUnbindActivity unbind = start(org.robolectric.Shadows.shadowOf(chooser).getNextStartedActivity());
        type(unbind, R.id.et_unbind_input, "wrong-pass");
        unbind.findViewById(R.id.btn_unbind).performClick();
        // A wrong password brings the "密码错误" (wrong password) toast, and the binding is kept.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx-1", server.state.account.wxOpenid);

        type(unbind, R.id.et_unbind_input, server.state.account.password);
        unbind.findViewById(R.id.btn_unbind).performClick();
        // On success both the unbind screen and the chooser beneath it finish, and the server
        // clears the openid to an empty string.
        await(() -> unbind.isFinishing() && chooser.isFinishing());
        assertEquals("", server.state.account.wxOpenid);
    }

    /** The device's media store, where the avatar screen puts the picture turned upright. */
    public static class MediaStoreFiles extends android.content.ContentProvider {
        /**
         * Returning true marks the provider as loaded, so the resolver routes calls to it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Each insert gets its own item URI: the table URI plus a nanoTime segment. That item
            // is backed by a file in the cache directory named "media" plus the same segment. The
            // stream suppliers registered below make openOutputStream and openInputStream on the
            // item write and read that file. Suppliers cannot throw checked exceptions, so
            // IOException is wrapped unchecked.
            android.net.Uri item = android.net.Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
            java.io.File file = new java.io.File(getContext().getCacheDir(), "media" + item.getLastPathSegment());
            org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(item, () -> {
                try {
                    return new java.io.FileOutputStream(file);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            resolver.registerInputStreamSupplier(item, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            return item;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            // Reports one row changed for any update, so the screen's follow-up update of the
            // entry counts as done.
            return 1;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Answers no cursor for any query.
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every item is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            // Nothing is deleted, and zero rows are reported.
            return 0;
        }
    }

    /** A media store that takes no new entry (storage full or not allowed): insertImage answers null. */
    public static class RefusingMediaStore extends MediaStoreFiles {
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // With no item URI, the screen has nowhere to write the upright copy.
            return null;
        }
    }

    /** Picks a 300x200 album picture, crops it and waits for the upload; answers the stored picture. */
    private static android.graphics.Bitmap changeAvatarWithAnAlbumPicture() throws Exception {
        // Clearing the face first means the await below passes only on the URL from this upload.
        server.state.account.face = "";
        UserUpImgActivity activity = open("upimage", null);
        // The upload button opens a bottom sheet; the item at position 1, with id R.id.photo,
        // picks from the album.
        activity.findViewById(R.id.btn_upimg).performClick();
        android.widget.AbsListView sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        sheet.performItemClick(null, 1, R.id.photo);

        // The picture is 300x200, not square, so a square upload shows that the crop step ran.
        java.io.File picture = new java.io.File(app().getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // The album pick is answered with the file's URI, as if the user had chosen it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The screen then starts the cropper for the picked picture. The test builds that cropper
        // from its intent, runs only create(), and hands back whatever result code and intent it
        // has set.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        android.app.Activity cropper = org.robolectric.Robolectric.buildActivity(
                com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).create().get();
        org.robolectric.shadows.ShadowActivity cropped = org.robolectric.Shadows.shadowOf(cropper);
        shadow.receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());

        // The face becomes a URL containing "/files/". The part after it ("/files/" is 7
        // characters) is the key in server.state.uploads: for example ".../files/abc" gives "abc".
        await(() -> server.state.account.face.contains("/files/"));
        byte[] stored = server.state.uploads.get(server.state.account.face.substring(server.state.account.face.indexOf("/files/") + 7));
        return android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
    }

    @Test
    public void changesTheAvatarWithAnAlbumPictureCroppedSquare() throws Exception {
        // Registering under the "media" authority puts the upright copy into MediaStoreFiles.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        android.graphics.Bitmap stored = changeAvatarWithAnAlbumPicture();
        // Equal sides show that the cropped, square picture is what was uploaded, not the 300x200
        // original.
        assertEquals(stored.getWidth(), stored.getHeight());

        // The media store takes no upright copy: the cropped picture itself is uploaded.
        org.robolectric.Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        stored = changeAvatarWithAnAlbumPicture();
        assertEquals(stored.getWidth(), stored.getHeight());
    }

    @Test
    public void changesTheAvatarToTheWechatPicture() {
        // Router.open starts from the application context, so the intent is recorded on the
        // application's shadow. setup() runs the screen to resumed, so it can be paused and
        // resumed below.
        com.scorpio.mylib.Routers.Router.open(app(), "upimage", null, -1, 0);
        org.robolectric.android.controller.ActivityController<UserUpImgActivity> screen = org.robolectric.Robolectric
                .buildActivity(UserUpImgActivity.class, org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.btn_WXimg).performClick();
        // WeChat's answer: the head picture on the bus, then the screen resumes.
        com.scorpio.mylib.ottoBusProvider.BusEvent picture = new com.scorpio.mylib.ottoBusProvider.BusEvent();
        picture.setAction(config.BusEvents.WX_AUTH);
        picture.setContent("https://wx.example/head.png");
        com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().post(picture);
        screen.pause().resume();
        // The face becomes the WeChat picture's URL as it is, with no file upload.
        await(() -> "https://wx.example/head.png".equals(server.state.account.face));
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        // The account's number comes in as the "phone" extra, so no number is typed.
        LoginResetPwdActivity activity = start(new Intent(app(), LoginResetPwdActivity.class)
                .putExtra("phone", server.state.account.mobile));
        activity.findViewById(R.id.tv_getcode).performClick();
        // The code is read from the server's record once it is there, rather than from any
        // message.
        await(() -> server.state.sentCodes.containsKey(server.state.account.mobile));
        type(activity, R.id.et_code, server.state.sentCodes.get(server.state.account.mobile));
        type(activity, R.id.et_password, "short");
        type(activity, R.id.et_confirm_pwd, "short");
        activity.findViewById(R.id.tv_submit).performClick();
        // "short" has 5 characters, so the local check refuses it with "密码长度至少8位" (at least 8
        // characters). The toast appears on the click itself, without any await.
        assertEquals("密码长度至少8位", ShadowToast.getTextOfLatestToast());

        // 12 characters pass the length check, and the code typed earlier is still in its field.
        type(activity, R.id.et_password, "newpassword2");
        type(activity, R.id.et_confirm_pwd, "newpassword2");
        activity.findViewById(R.id.tv_submit).performClick();
        await(activity::isFinishing);
        assertEquals("newpassword2", server.state.account.password);
    }

    @Test
    public void clipboardSettingIsOnByDefaultAndKeepsTheSwitch() {
        // With nothing stored, the switch shows checked.
        ClipBoardActivity activity = open("app/native/clipBoardPage", null);
        CompoundButton clip = activity.findViewById(R.id.switch_clip_board);
        assertTrue(clip.isChecked());
        clip.performClick();
        // The stored value is read with a default of true, so false can only come from the click
        // having written it.
        assertFalse(SPUtils.getInstance().getBoolean("clipBoardSet", true));
    }
}
