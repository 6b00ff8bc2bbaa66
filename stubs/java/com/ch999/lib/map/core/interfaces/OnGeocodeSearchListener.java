// Stand-in for the map SDK (a host library that is not rebuilt): a listener of geocode answers.
package com.ch999.lib.map.core.interfaces;

import com.ch999.lib.map.core.data.*;

public interface OnGeocodeSearchListener {
    void onRegeocodeSearched(RegeocodeResult result);

    void onGeocodeSearched(GeocodeResult result);
}
