package com.ch999.user.model;

/** The user's blacklist state: the notice shown while the account is limited, empty otherwise. */
public class UserBlackListBean {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
