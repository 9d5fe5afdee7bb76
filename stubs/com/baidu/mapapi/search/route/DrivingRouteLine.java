package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's DrivingRouteLine (not the real library): a route from start
 * to terminal with its length (metres) and driving time (seconds). It plans no roads, so a route
 * has no steps between its ends.
 */
public class DrivingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        // This is always empty here, while the SDK's route line lists its driving steps with their
        // way points.
        return Collections.emptyList();
    }

    /** One leg of a route; the points it passes through. */
    public static class DrivingStep {
        public List<LatLng> getWayPoints() {
            return Collections.emptyList();
        }
    }
}
