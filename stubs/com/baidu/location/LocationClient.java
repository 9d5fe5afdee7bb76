package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not the real library). The position is a
 * setting: the Java system property {@code hk.location} = "lat,lng" (bd09ll), read at each fix;
 * default 20.0284,110.3117 (龙华区, 海口市). start() and requestLocation() each deliver one fix
 * to the registered listeners on the main looper while the client is started.
 */
public class LocationClient {

    private static final String LOCATION_PROPERTY = "hk.location";
    private static final String DEFAULT_LOCATION = "20.0284,110.3117";
    private static final float RADIUS = 30.0f;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private BDLocation lastLocation;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            fix();
        }
    }

    public void requestLocation() {
        if (started) {
            fix();
        }
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void stop() {
        started = false;
    }

    /**
     * Reads the position from the hk.location property instead of positioning the device, and
     * delivers once per call; the stored option, including scan span, never triggers periodic
     * fixes as in the real client.
     */
    private void fix() {
        StandInPlaces.post(() -> {
            if (!started) {
                return;
            }
            String[] latLng = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
            lastLocation = new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), RADIUS);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(lastLocation);
            }
        });
    }
}
