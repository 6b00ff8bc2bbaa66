package com.ch999.cart.model;

/** A way to receive a reserved product: store pickup (1) or home delivery (2). */
public class ReservationTypeEntity {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }
}
