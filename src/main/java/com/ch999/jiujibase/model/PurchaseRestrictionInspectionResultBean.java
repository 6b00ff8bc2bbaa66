package com.ch999.jiujibase.model;

/** The purchase-limit check: state 0 passes, 1 asks to confirm, 2 refuses; with its message. */
public class PurchaseRestrictionInspectionResultBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
