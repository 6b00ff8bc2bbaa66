// Stand-in for the map SDK (a host library that is not rebuilt): a listener of place searches.
package com.ch999.lib.map.core.interfaces;

import com.ch999.lib.map.core.data.*;

public interface OnPoiSearchListener {
    void onPoiSearched(PoiResult result);
}
