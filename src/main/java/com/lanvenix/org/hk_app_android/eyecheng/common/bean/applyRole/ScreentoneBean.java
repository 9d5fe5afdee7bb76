/*
 * Holds the outlet franchise details returned by the server: name, contact, type and acreage each
 * with a code and a name field, address with floor and coordinates, and images. Fields are read
 * only through getters and stay null unless deserialization fills them. Unlike LogisticsBean it
 * does not implement Serializable.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ImageBean;

import java.util.List;

/**
 * 网点加盟信息
 */

public class ScreentoneBean {
    private String id;
    private String name;
    private String contactname;
    private String phone;
    private String sex;
    private String type;
    private String type_name;
    private String acreage;
    private String acreage_name;
    private String address;
    private String address_floor;
    /**
     * Coordinates are strings here too, so they need parsing and a null check before use as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private String quid;
    /**
     * The image list uses the key img here but images in LogisticsBean, so code handling both
     * beans must use each one's own key.
     */
    private List<ImageBean> img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactname() {
        return contactname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getAcreage_name() {
        return acreage_name;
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

    public String getQuid() {
        return quid;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
