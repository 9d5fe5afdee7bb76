/*
 * Response wrapper carrying the list of RechargeItemBean amounts offered for top-up; the list is
 * null rather than empty when unset.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 充值金额列表返回
 */

public class RechargeBean extends BeanBase {
    private List<RechargeItemBean> data;

    public List<RechargeItemBean> getData() {
        return data;
    }
}
