package com.baidu.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not the real library): one fix in bd09ll, with
 * the stand-in places within 1 km as its POI list.
 */
public class BDLocation {

    private static final double POI_RADIUS = 1000;

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public List<PoiInfo> getPoiList() {
        LatLng here = new LatLng(latitude, longitude);
        List<PoiInfo> list = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (StandInPlaces.distance(here, p.location) <= POI_RADIUS) {
                list.add(p.toPoiInfo());
            }
        }
        return list;
    }
}
