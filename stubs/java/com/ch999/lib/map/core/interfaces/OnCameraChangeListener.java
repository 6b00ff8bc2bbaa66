// Stand-in for the map SDK (a host library that is not rebuilt): a listener of camera moves.
package com.ch999.lib.map.core.interfaces;

import com.ch999.lib.map.core.data.*;

public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);

    void onCameraChangeFinish(CameraPosition position);
}
