/*
 * Wraps a single GET of the bound-accounts endpoint. The constructor's context is used as the
 * request tag, and the answer goes to the caller's ObjectCallback typed for BindUserInfo.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.user.model.BindUserInfo;
import com.scorpio.baselib.http.HttpRequest;

import config.ApiConfig;

/** Loads which WeChat and QQ accounts the user has bound. */
public class BindInfoRequest {
    private final Context context;

    public BindInfoRequest(Context context) {
        this.context = context;
    }

    public void getBindInfo(ObjectCallback<BindUserInfo> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/getBindInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
}
