package com.ch999.product.data;

/** The special price of one product of the list. */
public class SpaciaPriceEntity {
    private int ppid;
    private String price;

    public int getPpid() { return ppid; }
    public String getPrice() { return price; }
}
