/*
 * Receives the WeChat user info, stores it on the presenter as wxData, and starts SaveAvatarTask,
 * which downloads and uploads the head image. On failure avatarView gets an authorization-failed
 * message.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.LoadingHandler;

import okhttp3.Call;

class WxUserInfoCallback extends ResultCallback<WXData>{
    final WxAccessTokenCallback tokenCallback;

    WxUserInfoCallback(WxAccessTokenCallback tokenCallback, Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        tokenCallback.presenter.avatarView.onMessage("微信授权失败 \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object t, String msg, String code, int userType) {
        // This must be set before execute, because the task reads wxData in doInBackground.
        tokenCallback.presenter.wxData = (WXData) t;
        SaveAvatarTask saveAvatarTask = new SaveAvatarTask(this);
        saveAvatarTask.execute();
    }
}
