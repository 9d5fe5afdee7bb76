package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (not the real library). Forward geocoding looks the
 * address up in the stand-in places of 海口市 (place name, street, road, then district); reverse
 * geocoding gives the address of the nearest place within 30 km. Answers come on the main looper;
 * nothing found gives RESULT_NOT_FOUND.
 */
public class GeoCoder {

    private static final double REVERSE_MAX_METERS = 30000;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        // The address is looked up in the fixed place table rather than sent to Baidu's servers as
        // the SDK's GeoCoder does.
        result.location = StandInPlaces.geocode(option.city, option.address);
        if (result.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        StandInPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng point = option.location;
        StandInPlaces.Place place = point == null ? null : StandInPlaces.nearest(point, REVERSE_MAX_METERS);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = point;
            result.address = StandInPlaces.PROVINCE + StandInPlaces.CITY + place.address();
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = StandInPlaces.PROVINCE;
            detail.city = StandInPlaces.CITY;
            detail.district = place.district;
            detail.street = place.street;
            result.addressDetail = detail;
        }
        StandInPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
