package com.ch999.jiujibase.data;

/** A delivery address of the user. */
public class AddressBean {
    private int id;
    private String name;
    private String phone;
    private String cityName;
    private String streetName;
    private String address;
    private boolean isDefault;
    /** Confirm page: the address chosen for the order, and whether it can take the order. */
    private boolean selected;
    private boolean canSelect = true;

    public boolean isSelected() {
        return selected;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
