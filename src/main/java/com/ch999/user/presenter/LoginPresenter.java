/*
 * Sends account requests over HttpRequest and reports every outcome to the one BindCallback given
 * at construction. bindAccount and bindWeixin share BindResult, which turns a reply into either a
 * rebind tip or a success message; fetchBindStatus and loginWithAccount use inline callbacks. Each
 * request is a POST to ApiConfig's base URL and is tagged with the caller's Context. Every failure
 * reaches view.onFail with the exception's message.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.request.LoginCallbacks;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.utils.PreferenceStore;

import config.ApiConfig;
import okhttp3.Call;

/** Binds WeChat and QQ accounts, and sends and checks the SMS code that resets a password. */
public class LoginPresenter {
    /**
     * The sole receiver of results; every onError and onSucc in this class, inline or in
     * BindResult, writes to it.
     */
    private final LoginCallbacks.BindCallback view;

    public LoginPresenter(LoginCallbacks.BindCallback view) {
        this.view = view;
    }

    /**
     * type 1 WeChat, 2 QQ. rebind true binds the account to this user even when another user holds
     * it; without it the server answers with a rebind tip instead.
     */
    public void bindAccount(Context context, String openid, int type, boolean isLogin, String unionid, String nickname,
                            String headImg, boolean rebind, String wxInfo, String smsCode) {
        // type goes as an int parameter and rebind as the text "true" or "false"; the other values
        // are posted as strings.
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/bindThirdAccount/v1")
                .param("openid", openid)
                .intParam("type", type)
                .param("unionid", unionid)
                .param("nickname", nickname)
                .param("headImg", headImg)
                .param("rebind", String.valueOf(rebind))
                .param("wxInfo", wxInfo)
                .param("smsCode", smsCode)
                .tag(context)
                .build()
                .execute(new BindResult(context));
    }

    /** Binds the WeChat account behind an OAuth code. */
    public void bindWeixin(Context context, String code, boolean isLogin) {
        // Only the OAuth code is posted, and the reply takes the same BindResult path as
        // bindAccount, rebind tip included.
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/bindWechat/v1")
                .param("code", code)
                .tag(context)
                .build()
                .execute(new BindResult(context));
    }

    /** Sends the find-password SMS code; verify is the slider captcha's token, "" at first. */
    public void fetchBindStatus(Context context, String account, String verify) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/sendFindPwdCode/v1")
                .param("mobile", account)
                .param("verify", verify)
                .tag(context)
                .build()
                .execute(new ResultCallback<String>(context, new LoadingHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String msg, String code, int id) {
                        // The raw response object goes to the view unparsed, unlike
                        // loginWithAccount, which pulls out its data field.
                        view.onSendCodeResult(response);
                    }
                });
    }

    /** Sets a new password for the account once the server accepts the SMS code. */
    public void loginWithAccount(Context context, String account, String code, String password) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/resetPwdBySms/v1")
                .param("mobile", account)
                .param("code", code)
                .param("password", password)
                .tag(context)
                .build()
                .execute(new ResultCallback<String>(context, new LoadingHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String msg, String code, int id) {
                        // The reply text must be a JSON object; only its data field reaches the
                        // view, as null when data is absent.
                        view.onSucc(JSON.parseObject(response.toString()).getString("data"));
                    }
                });
    }

    /** A bind reply: a rebind tip (the WeChat details are kept for "bind new account") or success. */
    private class BindResult extends ResultCallback<String> {
        private final Context context;

        BindResult(Context context) {
            // The context is kept as well as passed to super because onSucc needs it to open
            // PreferenceStore.
            super(context, new LoadingHandler());
            this.context = context;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.onFail(e.getMessage());
        }

        @Override
        public void onSucc(Object response, String msg, String code, int id) {
            // data is null when the reply has no data object, and that case falls through to the
            // plain success branch below.
            JSONObject data = JSON.parseObject(response.toString()).getJSONObject("data");
            if (data != null && data.containsKey("rebindTip")) {
                // Only a type 1 (WeChat) tip saves details, and each such tip overwrites the four
                // keys. They are written before onRebindTips, so the view can read them while it
                // handles the tip.
                if (data.getIntValue("type") == 1) {
                    PreferenceStore store = PreferenceStore.getInstance(context);
                    store.putString("bindOpenid", data.getString("openid"));
                    store.putString("bindUnionid", data.getString("unionid"));
                    store.putString("bindNickname", data.getString("nickname"));
                    store.putString("bindWeixinInfo", data.getString("wxInfo"));
                }
                // The whole data object is converted, so UserBindManageData picks its rebindTip
                // field out of it.
                view.onRebindTips(data.toJavaObject(UserBindManageData.class));
            } else {
                // With no data the view gets a fixed success text; otherwise it gets the server's
                // message, which is null if the message field is absent.
                view.onSucc(data == null ? "绑定成功" : data.getString("message"));
            }
        }
    }
}
