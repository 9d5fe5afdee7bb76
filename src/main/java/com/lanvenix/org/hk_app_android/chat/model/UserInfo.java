/*
 * Shares one IM login identity, an id and a user signature, across the app through a single
 * eagerly built instance whose fields start null.
 */
package com.lanvenix.org.hk_app_android.chat.model;

/**
 * IM登录用户信息(单例): IM账号和签名
 */
public class UserInfo {
    private static UserInfo instance = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
