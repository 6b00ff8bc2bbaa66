/*
 * Receives the server's answer on whether the account has a pay password, for
 * UserMobileUpdateActivity. A true answer switches the activity's password hint to the
 * pay-password prompt and clears payPasswordMissing. A false answer sets that flag.
 */
package com.ch999.user.view;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import okhttp3.Call;

import annotations.NonNull2;
import annotations.Nullable2;

class PasswordCheckCallback extends ObjectCallback<Boolean> {
    final UserMobileUpdateActivity activity;

    PasswordCheckCallback(UserMobileUpdateActivity activity, Context context, LoadingHandler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull2 Call call, @NonNull2 Exception e, int id) {
    }

    @Override
    public void onSucc(@NonNull2 Object data, @Nullable2 String message, @Nullable2 String errorMessage, int code) {
        // The cast unboxes data, so the response must be a non-null Boolean.
        boolean has = (boolean) data;
        if (has) {
            activity.passwordInput.setHint("请输入支付密码");
            activity.payPasswordMissing = false;
        } else {
            activity.payPasswordMissing = true;
        }
    }
}
