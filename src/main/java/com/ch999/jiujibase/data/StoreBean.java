/*
 * Read-only store data; distance is kept as the text it arrived as, not as a number.
 */
package com.ch999.jiujibase.data;

/** A store: pickup point of reservations, notices and orders. */
public class StoreBean {
    private int id;
    private String name;
    private String address;
    private String phone;
    private String distance;
    /**
     * Null when absent; StoreOpenState.fill accepts a null state and then hides its container.
     */
    private StoreOpenState businessStatus;

    public StoreOpenState getBusinessStatus() {
        return businessStatus;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }
}
