/*
 * Draws one driving route on a map and frames it. setData stores the route. addToMap then builds
 * one polyline from the start, every step's waypoints and the end, and adds start and end markers.
 * zoomToSpan centres the map between the two ends. Both drawing methods do nothing until a route
 * is set, and the marker icons come from getters that a subclass can override.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: 把一条驾车路线画到百度地图上 (起点、终点标记和路线), 并可把视图缩放到整条路线
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * 设置路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 添加到地图
     */
    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        // Null step lists and null waypoint lists are skipped, so a route without steps draws a
        // straight line from start to end.
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        points.add(end);
        baiduMap.addOverlay(new PolylineOptions().points(points));
        baiduMap.addOverlay(new MarkerOptions().position(start).zIndex(10).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(end).zIndex(10).icon(getTerminalMarker()));
    }

    /**
     * 缩放地图, 使整条路线可见
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        // Only the two endpoints are used, so waypoints that bulge outside them can fall off
        // screen.
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
        // 跨度每减半放大一级, 最大 18 级
        float zoom = span <= 0 ? 18f : (float) Math.min(18, Math.max(3, Math.floor(Math.log(360 / span) / Math.log(2))));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    /**
     * 起点图标, 子类可替换
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 终点图标, 子类可替换
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 点击路线上的标记: 不处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
