/*
 * Read-only holder of an IM account and its user signature; with no setters here, both stay null
 * unless set by other means.
 */
package com.lanvenix.org.hk_app_android.chat.bean.login;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 获取IM账号和签名(qcloud_get_usersig)的返回数据
 */
public class ImUserInfoBean extends BeanBase {
    private String account;
    private String usersig;

    public String getAccount() {
        return account;
    }

    public String getUsersig() {
        return usersig;
    }
}
