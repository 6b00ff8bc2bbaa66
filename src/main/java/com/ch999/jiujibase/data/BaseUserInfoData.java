package com.ch999.jiujibase.data;

/** The user's base settings as the server keeps them (stored as they are by BaseUserInfoStore). */
public class BaseUserInfoData implements java.io.Serializable {
    private boolean addCode;
    private String userMobile;

    /** Whether staff need an SMS code from the user to add an order for them. */
    public boolean isAddCode() {
        return addCode;
    }

    /** The account's phone number. */
    public String getUserMobile() {
        return userMobile;
    }
}
