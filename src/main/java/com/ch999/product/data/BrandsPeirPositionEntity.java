package com.ch999.product.data;

/** One manufacturer repair point: where it is and how to reach it. */
public class BrandsPeirPositionEntity {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String hours;
    private String lng;
    private String lat;

    public String getId() {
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

    public String getHours() {
        return hours;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
