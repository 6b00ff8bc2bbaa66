/*
 * Holds an immutable latitude and longitude plus an error code that can be changed afterwards.
 */
package com.scorpio.mylib.utils;

/** A position in degrees, with the locating's error code (0: a fix, -1: none). */
public class LocationData {
    private final double latitude;
    private final double longitude;
    /**
     * Stays 0 until set, so a new instance reads as a fix.
     */
    private int errorCode;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Longitude comes first: latitude 30.25 and longitude 120.5 give "120.5,30.25".
        return longitude + "," + latitude;
    }
}
