package com.ch999.cart.model;

/** The answer to deleting restricted products from an order. */
public class GoodProductLimitReturnBean {
    private String message;

    public String getMessage() { return message; }
}
