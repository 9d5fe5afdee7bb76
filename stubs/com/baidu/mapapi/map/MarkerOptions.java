package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (not the real library).
 */
public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private int zIndex;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Null position or icon passes unchecked; Baidu's SDK throws instead.
        Marker marker = new Marker(position, icon);
        marker.zIndex = zIndex;
        return marker;
    }
}
