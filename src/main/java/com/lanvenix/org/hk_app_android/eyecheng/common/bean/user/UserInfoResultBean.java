/*
 * Wraps one UserInfoBean under data; unlike most responses here it extends BeanBaseString rather
 * than BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

/**
 * 用户资料返回
 */

public class UserInfoResultBean extends BeanBaseString {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
