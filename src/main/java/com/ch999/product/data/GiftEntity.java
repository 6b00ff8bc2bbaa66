package com.ch999.product.data;

import java.io.Serializable;

/** A red packet that a search keyword gives. */
public class GiftEntity implements Serializable {
    private String title;
    private String amount;
    private String link;

    public String getTitle() { return title; }
    public String getAmount() { return amount; }
    public String getLink() { return link; }
}
