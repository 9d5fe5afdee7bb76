/*
 * Mirrors NotPaidOrderDataBean but holds PaidOrderBean items in data, so paid and unpaid results
 * keep distinct element types.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class PaidOrderDataBean extends BeanBase {

    private List<PaidOrderBean> data;

    public List<PaidOrderBean> getData() {
        return data;
    }

    public void setData(List<PaidOrderBean> data) {
        this.data = data;
    }
}
