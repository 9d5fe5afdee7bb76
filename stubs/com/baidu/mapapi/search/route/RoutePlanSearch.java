package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.Collections;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch (not the real library). A driving search
 * gives one straight-line route between the two nodes: its length in metres and its time at an
 * average town speed of 30 km/h. The answer comes on the main looper, so a listener set right
 * after the search still gets it.
 */
public class RoutePlanSearch {

    /** 市区平均车速, 米/秒 (30 km/h) */
    private static final double SPEED = 30000.0 / 3600.0;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // The SDK plans the route along roads through Baidu's servers, but here the length is
            // the straight great-circle distance between the two points.
            double meters = StandInPlaces.distance(option.from.location, option.to.location);
            result.routeLines = Collections.singletonList(new DrivingRouteLine(
                    new RouteNode(option.from.location), new RouteNode(option.to.location),
                    (int) Math.round(meters), (int) Math.round(meters / SPEED)));
        }
        StandInPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
