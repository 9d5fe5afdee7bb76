/*
 * Holds one boolean setting, phone, which stays false until setPhone is called.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

/**
 * 设置
 */

public class SettingBean {
    private boolean phone;

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }
}
