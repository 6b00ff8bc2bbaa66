// Stand-in for the map SDK (a host library that is not rebuilt): a plain how the device position is shown and how often it is refreshed.
package com.ch999.lib.map.core.data;

public class MyLocationStyle {
    long interval = 2000;
    int type;
    boolean show = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }
}
