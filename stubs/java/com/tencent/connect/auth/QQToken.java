// Stand-in for the QQ Open SDK (QQ sign-in, a service that is not rebuilt): the signed-in session.
package com.tencent.connect.auth;

public class QQToken {
    String openId;
    String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }
}
