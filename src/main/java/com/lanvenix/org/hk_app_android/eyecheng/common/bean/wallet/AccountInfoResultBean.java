/*
 * Wraps one AccountInfoBean under data on top of BeanBase; getData returns null until the field is
 * filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 账户信息返回
 */

public class AccountInfoResultBean extends BeanBase {
    private AccountInfoBean data;

    public AccountInfoBean getData() {
        return data;
    }
}
