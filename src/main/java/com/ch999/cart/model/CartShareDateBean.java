package com.ch999.cart.model;

/** A shared cart as the server created it: its id, title and link. */
public class CartShareDateBean {
    private String shareId;
    private String title;
    private String url;

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
