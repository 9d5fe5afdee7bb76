package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (not the real library): a plain FrameLayout that owns
 * one BaiduMap. It draws no tiles; it holds the map's info window view, and a tap on it goes to
 * the marker under the finger.
 */
public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /**
     * Empty here; the real MapView resumes, pauses and releases its map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            baiduMap.tap(event.getX(), event.getY());
        }
        return true;
    }
}
