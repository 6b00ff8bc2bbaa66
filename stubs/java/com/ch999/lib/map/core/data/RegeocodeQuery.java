// Stand-in for the map SDK (a host library that is not rebuilt): a plain query for the area around a point.
package com.ch999.lib.map.core.data;

public class RegeocodeQuery {
    private final LatLng latLng;
    private final float radius;

    public RegeocodeQuery(LatLng latLng, float radius) {
        this.latLng = latLng;
        this.radius = radius;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getRadius() {
        return radius;
    }
}
