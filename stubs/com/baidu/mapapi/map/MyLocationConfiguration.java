package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationConfiguration (not the real library): how the
 * location layer is shown.
 */
public class MyLocationConfiguration {

    /**
     * The real SDK also has NORMAL and COMPASS modes.
     */
    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
