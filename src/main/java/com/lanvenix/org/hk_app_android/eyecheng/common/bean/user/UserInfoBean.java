/*
 * Profile data read from a response: nickname, email, qq, phone, image id, image address and
 * level. All are kept as strings and have no setters, so only something that writes the fields
 * directly can fill them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

/**
 * 用户资料
 */

public class UserInfoBean {
    private String nickname;
    private String email;
    private String qq;
    private String phone;
    private String img_id;
    private String user_img;
    private String level;

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getLevel() {
        return level;
    }
}
