package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.request.UserApiClient;
import com.ch999.user.request.UserCallbacks;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.LoadingHandler;

import config.ApiConfig;
import okhttp3.Call;

/**
 * Saves profile fields and sends their SMS or email codes. Results reach the view as flags on
 * onSuccess: SAVED (the server's message), CODE_SENT, BASE_INFO (a BaseUserInfoData).
 */
public class UserProfilePresenter {
    public static final int SAVED = 1056770;
    public static final int CODE_SENT = 1056771;
    public static final int BASE_INFO = 1056772;

    private final UserCallbacks.SimpleCallback view;
    private final UserApiClient client = new UserApiClient();

    public UserProfilePresenter(UserCallbacks.SimpleCallback view) {
        this.view = view;
    }

    /** Saves the profile fields of an UpdateInfoData given as JSON. */
    public void unbindWechat(Context context, String json) {
        updateUserInfo(context, json);
    }

    public void updateUserInfo(Context context, String json) {
        client.updateMyInfo(context, json, new Saved(context, SAVED));
    }

    public void loadBaseInfo(Context context) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/getBaseInfo/v1")
                .tag(context)
                .build()
                .execute(new ObjectCallback<BaseUserInfoData>(context, new LoadingHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError2(BASE_INFO, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String msg, String code, int id) {
                        view.onSuccess(BASE_INFO, response);
                    }
                });
    }

    public void updateMobile(Context context, String mobile, String password, String code) {
        client.updateMobile(context, mobile, password, code, new Saved(context, SAVED));
    }

    /** Sends the SMS code for a new mobile number; the view gets the server's message. */
    public void sendMobileCode(Context context, String mobile) {
        client.sendMobileVerifyCode(context, mobile, new ResultCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError2(CODE_SENT, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                view.onSuccess(CODE_SENT, JSONObject.parseObject(response.toString()).getString("data"));
            }
        });
    }

    public void sendEmailCode(Context context, String email, String password) {
        client.sendEmailVerifyCode(context, email, password, new Saved(context, CODE_SENT));
    }

    /** Sends the SMS code for a new mobile number; the view gets the raw reply (code, data, userMsg). */
    public void bindWechat(Context context, String mobile) {
        client.sendMobileVerifyCode(context, mobile, new ResultCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError2(CODE_SENT, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                view.onSuccess(CODE_SENT, response);
            }
        });
    }

    /** Sends the email code; the view gets a reply of the same shape as bindWechat's. */
    public void bindPhone(Context context, String email, String password) {
        client.sendEmailVerifyCode(context, email, password, new ObjectCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError2(CODE_SENT, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                JSONObject reply = new JSONObject();
                reply.put("code", 0);
                reply.put("userMsg", response);
                view.onSuccess(CODE_SENT, reply.toJSONString());
            }
        });
    }

    /** Hands the server's message on under one flag, and a refusal's message to onError2. */
    private class Saved extends ObjectCallback<String> {
        private final int flag;

        Saved(Context context, int flag) {
            super(context, new LoadingHandler());
            this.flag = flag;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.onError2(flag, e.getMessage());
        }

        @Override
        public void onSucc(Object response, String msg, String code, int id) {
            view.onSuccess(flag, response);
        }
    }
}
