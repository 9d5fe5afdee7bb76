/*
 * Pairs a city with an address, both plain strings, each with a getter and a setter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

/**
 * 地图地址(城市+地址), 用于地理编码
 */

public class MapAddressBean {
    private String city;
    private String address;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
