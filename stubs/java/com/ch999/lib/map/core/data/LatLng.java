// Stand-in for the map SDK (a host library that is not rebuilt): a plain point in the map's coordinates.
package com.ch999.lib.map.core.data;

public class LatLng {
    private final double lat;
    private final double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
