/*
 * Holds the vehicle-owner franchise details read back from the server. These are enterprise and
 * contact data, identity documents, a province, city and region address with floor and
 * coordinates, and attached images. Only getters exist, so nothing in the class assigns the
 * fields; they keep whatever deserialization writes and are null otherwise. It implements
 * Serializable so a whole instance can be written out by Java serialization.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * 车主加盟信息
 */

public class LogisticsBean implements Serializable {
    private String id;
    private String type;
    private String sex;
    private String car_id;
    private String enterprise_name;
    private String business_license;
    private String enterprise_legal_person;
    private String contact_name;
    private String contact_phone;
    private String identity_card;
    private String passport;
    private String province;
    private String city;
    private String region;
    private String address;
    private String address_floor;
    /**
     * Coordinates are kept as strings, so callers must parse them before any arithmetic, and a
     * missing value is null rather than 0.
     */
    private String latitude;
    private String longitude;
    /**
     * Java serialization of this object also writes this list, which throws
     * NotSerializableException unless the list and every ImageBean in it are serializable.
     */
    private List<ImageBean> images;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSex() {
        return sex;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getEnterprise_legal_person() {
        return enterprise_legal_person;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getPassport() {
        return passport;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_floor() {
        return address_floor;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<ImageBean> getImages() {
        return images;
    }
}
