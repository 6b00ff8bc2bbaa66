// Stand-in for the map SDK (a host library that is not rebuilt): a plain map's settings (where the logo sits).
package com.ch999.lib.map.core.data;

public class MapConfig {
    private int[] logoMargins;

    public void setLogoMargins(int[] logoMargins) {
        this.logoMargins = logoMargins;
    }

    public int[] getLogoMargins() {
        return logoMargins;
    }
}
