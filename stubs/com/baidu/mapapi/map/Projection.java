package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection (not the real library): converts between map points
 * and MapView pixels with a Web Mercator projection around the current centre and zoom.
 */
public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        // Baidu's SDK projects bd09ll through its own BD09 Mercator rather than this plain Web
        // Mercator, so pixels here only approximate its.
        double dx = (worldX(latLng.longitude) - worldX(status.target.longitude)) * size;
        double dy = (worldY(latLng.latitude) - worldY(status.target.latitude)) * size;
        return new Point((int) Math.round(map.width() / 2.0 + dx), (int) Math.round(map.height() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        double x = worldX(status.target.longitude) + (point.x - map.width() / 2.0) / size;
        double y = worldY(status.target.latitude) + (point.y - map.height() / 2.0) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    // 缩放级别 z 时整张地图的像素宽度
    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
