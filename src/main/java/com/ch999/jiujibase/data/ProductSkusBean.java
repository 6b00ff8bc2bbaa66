package com.ch999.jiujibase.data;

/** Stock state of one SKU (ppid) of a product. */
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
