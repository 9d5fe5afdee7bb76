/*
 * One remembered login, a phone number and a password string, both stored and returned exactly as
 * set and null by default.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his;

/**
 * 登录历史账号(手机号, 密码)
 */

public class UserHisItemBean {
    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
