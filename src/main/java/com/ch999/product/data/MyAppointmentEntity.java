package com.ch999.product.data;

/** One of the user's product appointments (appointment/list/v1). */
public class MyAppointmentEntity {
    /** 0: reserved, 1: cancelled. */
    public static final int STATUS_CANCELLED = 1;
    private String id;
    private int ppid;
    private String name;
    private String img;
    private String price;
    private int status;
    /** The product is in stock: the appointment can be bought. */
    private boolean arrived;

    public String getId() {
        return id;
    }

    public int getPpid() {
        return ppid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public boolean isArrived() {
        return arrived;
    }
}
