package com.ch999.user.model;

/** One row of the VIP club page: its kind (VipClubAdapter's TYPE_ values) and what it shows. */
public class VipShowBean {
    private final int type;
    private Object data;

    public VipShowBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
