/*
 * Describes one point with id, name, phone, address, distance, unit and coordinates, all as
 * strings. It implements Serializable so it can go through Java serialization. Unlike the other
 * fields, name, phone, address, latitude and longitude have setters, so callers can edit those
 * five on an existing object.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian;

import java.io.Serializable;

/**
 * 网点(代收点)信息
 */
public class ScreenToneItemBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;
    private String dis;
    private String unit;
    /**
     * Latitude and longitude are stored as strings, so a caller that needs numbers must parse them
     * and handle null or non-numeric text.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDis() {
        return dis;
    }

    public String getUnit() {
        return unit;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
