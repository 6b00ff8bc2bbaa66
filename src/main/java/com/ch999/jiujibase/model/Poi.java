package com.ch999.jiujibase.model;

/** A place in a reverse-geocode answer; the service gives each value as text or as an empty list. */
public class Poi {
    private Object location;
    private Object name;
    private Object address;
    private Object type;
    private Object tel;
    private Object businessarea;
    private Object direction;
    private Object distance;

    public Object getLocation() {
        return location;
    }

    public Object getName() {
        return name;
    }

    public Object getAddress() {
        return address;
    }

    public Object getType() {
        return type;
    }

    public Object getTel() {
        return tel;
    }

    public Object getBusinessarea() {
        return businessarea;
    }

    public Object getDirection() {
        return direction;
    }

    public Object getDistance() {
        return distance;
    }
}
