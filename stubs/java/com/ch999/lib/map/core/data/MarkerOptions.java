// Stand-in for the map SDK (a host library that is not rebuilt): a plain marker's position, anchor and look (one view, or frames of icons).
package com.ch999.lib.map.core.data;

import android.view.View;

import java.util.ArrayList;

public class MarkerOptions {
    final LatLng position;
    float anchorU = 0.5f;
    float anchorV = 1f;
    ArrayList<Integer> icons;
    int period;
    boolean draggable;
    View icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icons(ArrayList<Integer> icons) {
        this.icons = icons;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(View icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public View getIcon() {
        return icon;
    }

    public ArrayList<Integer> getIcons() {
        return icons;
    }
}
