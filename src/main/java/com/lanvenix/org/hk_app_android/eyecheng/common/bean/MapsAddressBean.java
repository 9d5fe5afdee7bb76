/*
 * Describes one place picked on the map: its name, address text and coordinates, plus an
 * AddressNameBean holding the province, city and region. It is Serializable, and so is the nested
 * AddressNameBean, so the whole object can travel in an Intent or a Bundle.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressNameBean;

import java.io.Serializable;

/**
 * 地图选择的地址
 */

public class MapsAddressBean implements Serializable {
    private String name;
    private String address;
    private String city;
    private String uid;
    private String phoneNum;
    /**
     * Coordinates are doubles and stay 0.0 until set, unlike the string coordinates in
     * PositionBean and AddressItemBean.
     */
    private double latitude;
    private double longitude;
    private AddressNameBean addressNameBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public AddressNameBean getAddressNameBean() {
        return addressNameBean;
    }

    public void setAddressNameBean(AddressNameBean addressNameBean) {
        this.addressNameBean = addressNameBean;
    }
}
