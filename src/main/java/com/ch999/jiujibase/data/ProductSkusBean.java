package com.ch999.jiujibase.data;

/** The stock state of one spec value (ppid); stock status 5 is out of stock (backorder). */
public class ProductSkusBean {
    private int ppid;
    private int stockStatus;

    public int getPpid() {
        return ppid;
    }

    public int getStockStatus() {
        return stockStatus;
    }
}
