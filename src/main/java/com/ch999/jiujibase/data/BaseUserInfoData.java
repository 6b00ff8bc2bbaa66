package com.ch999.jiujibase.data;

/** The user's base settings as the server keeps them. */
public class BaseUserInfoData {
    private boolean addCode;

    /** Whether staff need an SMS code from the user to add an order for them. */
    public boolean isAddCode() {
        return addCode;
    }
}
