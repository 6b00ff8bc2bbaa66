// Stand-in for the map SDK (a host library that is not rebuilt): a plain geocode answer: the place's position, or the service's error code.
package com.ch999.lib.map.core.data;

public class GeocodeResult {
    private final int code;
    private final LatLng latLng;

    public GeocodeResult(int code, LatLng latLng) {
        this.code = code;
        this.latLng = latLng;
    }

    public boolean isSuc() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
