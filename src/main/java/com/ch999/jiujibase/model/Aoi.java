package com.ch999.jiujibase.model;

/** An area of interest in a reverse-geocode answer; the service gives each value as text or as an empty list. */
public class Aoi {
    private Object location;
    private Object name;
    private Object type;
    private Object area;
    private Object distance;

    public Object getLocation() {
        return location;
    }

    public Object getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public Object getArea() {
        return area;
    }

    public Object getDistance() {
        return distance;
    }
}
