/*
 * Describes one carrying-service entry with contact details, price, distance and a follow flag. It
 * implements Serializable so the whole item can be written out by Java serialization.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry;

import java.io.Serializable;

/**
 * 搬运
 */

public class CarryItemBean implements Serializable {
    private String id;
    private String name;
    private String address;
    private String type;
    /**
     * Price and distance are strings, so sorting them as text puts "10" before "9"; parse them and
     * check for null before comparing.
     */
    private String price;
    private String distance;
    private String mobile;
    private String user_img;
    /**
     * is_follow is a string flag and the only field with a setter, so it is the one value that can
     * change after the item is built.
     */
    private String is_follow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
