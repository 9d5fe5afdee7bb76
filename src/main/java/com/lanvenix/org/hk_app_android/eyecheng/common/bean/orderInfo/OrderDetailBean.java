/*
 * Wraps a single OrderInfoDataBean, not a list, in data on top of BeanBase; data stays null until
 * set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class OrderDetailBean extends BeanBase {
    private OrderInfoDataBean data;

    public OrderInfoDataBean getData() {
        return data;
    }

    public void setData(OrderInfoDataBean data) {
        this.data = data;
    }
}
