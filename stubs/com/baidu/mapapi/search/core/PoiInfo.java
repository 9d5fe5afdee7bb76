package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's PoiInfo (not the real library): one place found by a search.
 */
public class PoiInfo {

    public enum POITYPE {
        /**
         * Only POINT exists here, while the SDK's POITYPE also has bus and subway station and line
         * values.
         */
        POINT
    }

    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;
}
