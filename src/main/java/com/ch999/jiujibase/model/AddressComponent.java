/*
 * Holds the area and street parts of one reverse-geocode answer. Each getter returns the raw
 * Object unchanged, so callers must test for a String before using a value as text.
 */
package com.ch999.jiujibase.model;

/** The area of a reverse-geocode answer; the service gives each value as text or as an empty list. */
public class AddressComponent {
    private Object province;
    private Object city;
    private Object adcode;
    private Object district;
    private StreetNumber streetNumber;

    public Object getProvince() {
        return province;
    }

    public Object getCity() {
        return city;
    }

    public Object getAdcode() {
        return adcode;
    }

    public Object getDistrict() {
        return district;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    /**
     * The street part sits one level down and keeps the same text-or-empty-list form.
     */
    public static class StreetNumber {
        private Object street;
        private Object number;
        private Object direction;

        public Object getStreet() {
            return street;
        }

        public Object getNumber() {
            return number;
        }

        public Object getDirection() {
            return direction;
        }
    }
}
