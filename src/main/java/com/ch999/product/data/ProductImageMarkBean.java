package com.ch999.product.data;

/** A corner mark over a second-hand product's picture. */
public class ProductImageMarkBean {
    private int id;
    private String mark;

    public int getId() { return id; }
    public String getMark() { return mark; }
}
