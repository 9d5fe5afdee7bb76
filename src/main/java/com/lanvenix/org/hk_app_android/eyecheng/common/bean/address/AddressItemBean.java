/*
 * Stores one saved address: contact name and phone, province, city and region each with a paired
 * _name field, the address text and its detail, coordinates, and default_type. id and default_type
 * have getters only, so an edit through setters can change every other field but never those two.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.address;

import java.io.Serializable;

/**
 * 常用地址
 */

public class AddressItemBean implements Serializable {
    /**
     * With no setter, id is filled only from outside the class, for example by deserialization,
     * and stays fixed while the other fields are edited.
     */
    private String id;
    private String name;
    private String phone;
    /**
     * Each area level has two separate fields, for example province and province_name. Setting one
     * never changes the other, so both must be updated together when the area changes.
     */
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String region;
    private String region_name;
    private String address;
    private String address_detail;
    /**
     * Coordinates are strings, unlike the doubles in MapsAddressBean, so values copied between the
     * two classes need conversion.
     */
    private String longitude;
    private String latitude;
    private String default_type;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDefault_type() {
        return default_type;
    }
}
