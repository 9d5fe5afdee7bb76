package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not the real library). Nothing is drawn: it keeps the
 * status, overlays, info window and location layer it is given. Status changes are reported to the
 * status listener on the main looper, as the real map does after a move; a tap on the MapView near
 * a marker goes to the marker listener.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private static final int TAP_RADIUS = 40;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    // 初始视图: 海口市中心
    private MapStatus mapStatus = new MapStatus(new LatLng(20.0284, 110.3117), 12.0f);
    private InfoWindow infoWindow;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        final MapStatus status = mapStatus;
        handler.post(() -> {
            if (onMapStatusChangeListener != null) {
                onMapStatusChangeListener.onMapStatusChangeStart(status);
                onMapStatusChangeListener.onMapStatusChange(status);
                onMapStatusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /**
     * Jumps straight to the new status through setMapStatus; the real map animates the move and
     * reports changes along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        Point p = getProjection().toScreenLocation(window.position);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = p.x;
        lp.topMargin = p.y + window.yOffset;
        mapView.addView(window.view, lp);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    /** 点击地图: 交给点中的最上层标记 */
    boolean tap(float x, float y) {
        if (onMarkerClickListener == null) {
            return false;
        }
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                if (Math.hypot(p.x - x, p.y - y) <= TAP_RADIUS && (hit == null || overlay.zIndex >= hit.zIndex)) {
                    hit = (Marker) overlay;
                }
            }
        }
        return hit != null && onMarkerClickListener.onMarkerClick(hit);
    }
}
