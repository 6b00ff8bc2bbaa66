package com.ch999.jiujibase.model;

/** A product checked against the purchase limits: its ppid, product id and count. */
public class PurchaseRestrictionInspectionProductBean {
    private final int ppid;
    private final int productId;
    private final int count;

    public PurchaseRestrictionInspectionProductBean(int ppid, int productId, int count) {
        this.ppid = ppid;
        this.productId = productId;
        this.count = count;
    }

    public int getPpid() {
        return ppid;
    }

    public int getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }
}
