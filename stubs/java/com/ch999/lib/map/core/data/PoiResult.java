// Stand-in for the map SDK (a host library that is not rebuilt): a plain place search answer: the places, or the error code.
package com.ch999.lib.map.core.data;

import java.util.List;

public class PoiResult {
    private final int code;
    private final List<PoiItem> pois;

    public PoiResult(int code, List<PoiItem> pois) {
        this.code = code;
        this.pois = pois;
    }

    public boolean isSuc() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
