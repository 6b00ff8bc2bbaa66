// Stand-in for the map SDK (a host library that is not rebuilt): a marker on the map.
package com.ch999.lib.map.core.interfaces;

import com.ch999.lib.map.core.data.*;

public interface MapMarker {
    void setPosition(LatLng latLng);

    void showInfoWindow();

    LatLng getPosition();

    void setRotateAngle(float angle);
}
