package com.ch999.user.model;

/** The user's member code, shown in the user centre. */
public class UserTokenCode {
    private String code;

    public String getCode() {
        return code;
    }
}
