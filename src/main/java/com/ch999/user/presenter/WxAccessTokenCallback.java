/*
 * Handles the WeChat access-token response. It parses the text as JSON and, if access_token is
 * present, requests the user info with that token and the openid, and WxUserInfoCallback continues
 * the chain. On failure the presenter's avatarView shows an authorization-failed message.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import okhttp3.Call;

class WxAccessTokenCallback extends ResultCallback<String>{
    final UserCenterPresenter presenter;
    /**
     * This is the context for the follow-up requests and for SaveAvatarTask, kept apart from the
     * one passed to super.
     */
    final Context callContext;

    WxAccessTokenCallback(UserCenterPresenter presenter, Context context, LoadingHandler loadingHandler, Context context2) {
        super(context, loadingHandler);
        this.presenter = presenter;
        this.callContext = context2;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        presenter.avatarView.onMessage("微信授权失败 \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object t, String msg, String code, int userType) {
        JSONObject object = JSON.parseObject(t.toString());
        // A response without access_token ends the chain, and the view gets no message.
        if (object.containsKey("access_token")) {
            presenter.userRequest.getWxUserInfo(callContext, object.getString("access_token"), object.getString("openid"), new WxUserInfoCallback(this, callContext, new LoadingHandler()));
        }
    }
}
