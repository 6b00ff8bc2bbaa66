/*
 * A mutable bean for third-party binding state, with separate fields for the WeChat side and the
 * QQ side. Each has a bind flag, a nickname and an openid. WeChat additionally carries a nested
 * UserWxInfo for its unionid.
 */
package com.ch999.user.model;

/** Which third-party accounts (WeChat, QQ) the user has bound, with their nicknames and ids. */
public class BindUserInfo {
    /**
     * false until set, so a bean with no value set reports neither account as bound.
     */
    private boolean wxBind;
    private String wxnickname;
    private String wxopenid;
    /**
     * null until set; read getUnionid only after checking it, since nothing here creates a
     * UserWxInfo.
     */
    private UserWxInfo userWxInfo;
    private boolean qqBind;
    private String qqnickname;
    private String qqopenid;

    public boolean isWxBind() {
        return wxBind;
    }

    public void setWxBind(boolean wxBind) {
        this.wxBind = wxBind;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public UserWxInfo getUserWxInfo() {
        return userWxInfo;
    }

    public void setUserWxInfo(UserWxInfo userWxInfo) {
        this.userWxInfo = userWxInfo;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public String getQqnickname() {
        return qqnickname;
    }

    public void setQqnickname(String qqnickname) {
        this.qqnickname = qqnickname;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    /**
     * Static nested class, so an instance exists apart from any BindUserInfo; its unionid stays
     * null until set.
     */
    public static class UserWxInfo {
        private String unionid;

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
