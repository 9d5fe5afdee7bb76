/*
 * Keeps one shared current position. getInstance creates the instance on its first call and
 * returns that same object afterwards, so a value set anywhere is seen everywhere. Latitude and
 * longitude are strings and stay null until set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import java.io.Serializable;

/**
 * 当前位置(经纬度)
 */

public class PositionBean implements Serializable {
    private static PositionBean instance;

    private String latitude;
    private String longitude;

    public static PositionBean getInstance() {
        if (instance == null) {
            instance = new PositionBean();
        }
        return instance;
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
