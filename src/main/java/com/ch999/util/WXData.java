package com.ch999.util;

/** A WeChat user's profile, as WeChat's user-info answer gives it. */
public class WXData {
    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }
}
