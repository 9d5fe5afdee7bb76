/*
 * Wraps one WithdrawInfoBean under data on top of BeanBase; getData returns the field as held,
 * null until filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 提现信息返回
 */

public class WithdrawInfoResultBean extends BeanBase {
    private WithdrawInfoBean data;

    public WithdrawInfoBean getData() {
        return data;
    }
}
