/*
 * Receives the server's answer to whether the current user has a pay password and adjusts
 * whichever update screen created it. It sets the hint of that screen's password field and a flag
 * telling the screen the pay password is missing.
 */
package com.ch999.user.view;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each constructor sets exactly one of the two activity fields and nulls the other, and onSucc
 * tests mobileActivity first to pick which screen to update.
 */
class PasswordCheckCallback extends ObjectCallback<Boolean> {
    final UserInfoUpdateActivity activity;
    final UserMobileUpdateActivity mobileActivity;

    PasswordCheckCallback(UserInfoUpdateActivity userInfoUpdateActivity, Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
        this.activity = userInfoUpdateActivity;
        this.mobileActivity = null;
    }

    PasswordCheckCallback(UserMobileUpdateActivity activity, Context context, LoadingHandler handler) {
        super(context, handler);
        this.activity = null;
        this.mobileActivity = activity;
    }

    @Override
    public void onError(@NotNull Call call, @NotNull Exception exception, int i) {
    }

    @Override
    public void onSucc(@NotNull Object data, @Nullable String str, @Nullable String str2, int i) {
        if (mobileActivity != null) {
            // For UserMobileUpdateActivity: false sets the flag and leaves the hint unchanged.
            boolean has = (boolean) data;
            if (has) {
                mobileActivity.passwordInput.setHint("请输入支付密码");
                mobileActivity.payPasswordMissing = false;
            } else {
                mobileActivity.payPasswordMissing = true;
            }
            return;
        }
        // true means a pay password exists, so the field asks for it and needUpdatePwd is cleared;
        // false sets needUpdatePwd and keeps the login-password hint set in initViews.
        if ((Boolean) data) {
            this.activity.passwordEdit.setHint("请输入支付密码以验证身份信息");
            this.activity.needUpdatePwd = false;
            return;
        }
        this.activity.needUpdatePwd = true;
    }
}
