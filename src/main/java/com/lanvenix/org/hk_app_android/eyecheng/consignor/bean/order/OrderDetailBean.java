/*
 * Extends BeanBase with one OrderDetailDataBean data field behind plain accessors. That field
 * reads null until it is set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class OrderDetailBean extends BeanBase {

    private OrderDetailDataBean data;

    public OrderDetailDataBean getData() {
        return data;
    }

    public void setData(OrderDetailDataBean data) {
        this.data = data;
    }
}
