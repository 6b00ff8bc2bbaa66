// Stand-in for the map SDK (a host library that is not rebuilt): a plain camera: the centre, zoom, bearing and tilt.
package com.ch999.lib.map.core.data;

public class CameraPosition {
    private final LatLng latLng;

    public CameraPosition(LatLng latLng, float zoom, float bearing, float tilt) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
