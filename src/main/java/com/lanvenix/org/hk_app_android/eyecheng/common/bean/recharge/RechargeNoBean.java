/*
 * Response wrapper whose data is a RechargeNoDataBean holding the recharge number and amount.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 充值单号返回
 */

public class RechargeNoBean extends BeanBase {
    private RechargeNoDataBean data;

    public RechargeNoDataBean getData() {
        return data;
    }
}
