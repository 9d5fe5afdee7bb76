package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's RouteNode (not the real library): an end point of a route.
 */
public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
