/*
 * Holds the area names of a map address: province, city and region, each with a name and a code
 * field, plus street. MapsAddressBean keeps one of these, and it is Serializable so it can travel
 * inside that object.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.address;

import java.io.Serializable;

/**
 * 地址的省市区名称与编码
 */

public class AddressNameBean implements Serializable {
    private String province;
    /**
     * Each code sits next to its name, and setting one never updates the other, so both must be
     * set for a level to be complete.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    private String region;
    private String regionCode;
    private String street;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
