/*
 * Response wrapper for login, whose data is a UserBean that stays null unless deserialization sets
 * it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 登录返回
 */

public class LoginResultBean extends BeanBase {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
