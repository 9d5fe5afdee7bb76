package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiNearbySearchOption (not the real library): keyword search
 * within a radius (metres) of a point, page by page.
 */
public class PoiNearbySearchOption {

    LatLng location;
    String keyword;
    int radius = 1000;
    /**
     * No pageCapacity setter exists here, unlike the SDK's option, so nearby pages always hold 10
     * places.
     */
    int pageCapacity = 10;
    int pageNum;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
