// Stand-in for the map SDK (a host library that is not rebuilt): a plain device position, in the map's coordinates and as the device gave it.
package com.ch999.lib.map.core.data;

public class LocationBean {
    private final LatLng latLng;
    private final LatLng originalLatLng;

    public LocationBean(LatLng latLng, LatLng originalLatLng) {
        this.latLng = latLng;
        this.originalLatLng = originalLatLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLng getOriginalLatLng() {
        return originalLatLng;
    }
}
