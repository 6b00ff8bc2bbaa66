package com.ch999.cart.model;

/** A rush-sale product sent with the settlement checks: its count, bought service ids and rush id. */
public class RushResultBoList {
    private int count;
    private String serviceIds;
    private int qid;

    public RushResultBoList(int count, String serviceIds, int qid) {
        this.count = count;
        this.serviceIds = serviceIds;
        this.qid = qid;
    }

    public int getCount() {
        return count;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public int getQid() {
        return qid;
    }
}
