package com.ch999.user.view;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import okhttp3.Call;

import yd.d_2;
import yd.e_2;

class PasswordCheckCallback extends ObjectCallback<Boolean> {
    final UserInfoUpdateActivity activity;

    PasswordCheckCallback(UserInfoUpdateActivity userInfoUpdateActivity, Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
        this.activity = userInfoUpdateActivity;
    }

    /**
     * Failure leaves needUpdatePwd and the hint unchanged.
     */
    @Override
    public void onError(@d_2 Call call, @d_2 Exception exception, int i) {
    }

    /**
     * A true result switches the prompt to the pay password and routes forget-password to
     * "payPassword". False leaves the login-password hint and routes to "updatepwd".
     */
    @Override
    public void onSucc(@d_2 Object data, @e_2 String str, @e_2 String str2, int i) {
        if ((Boolean) data) {
            this.activity.passwordEdit.setHint("请输入支付密码以验证身份信息");
            this.activity.needUpdatePwd = false;
            return;
        }
        this.activity.needUpdatePwd = true;
    }
}
