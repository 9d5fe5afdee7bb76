package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not the real library): the address of
 * a point, taken from the nearest known place.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /** 地址结构: 省、市、区、街道 */
    public static class AddressComponent {
        /**
         * Only four parts exist here, while the SDK's AddressComponent also carries a street
         * number and more.
         */
        public String province;
        public String city;
        public String district;
        public String street;
    }

    LatLng location;
    String address;
    AddressComponent addressDetail;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
