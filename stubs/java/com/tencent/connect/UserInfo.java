// Stand-in for the QQ Open SDK (QQ sign-in, a service that is not rebuilt): the signed-in user's
// profile. Without QQ's server the nickname is made from the openid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId() == null ? "" : token.getOpenId();
        try {
            listener.onComplete(new JSONObject().put("ret", 0)
                    .put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
