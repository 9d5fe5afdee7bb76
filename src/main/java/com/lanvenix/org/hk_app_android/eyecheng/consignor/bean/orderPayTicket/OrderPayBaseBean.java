/*
 * Holds a response whose data is a list of OrderPayTicketItemBean on top of the BeanBase fields;
 * getData returns the stored list itself, or null when none was set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class OrderPayBaseBean extends BeanBase{

    List<OrderPayTicketItemBean> data;

    public List<OrderPayTicketItemBean> getData() {
        return data;
    }

    public void setData(List<OrderPayTicketItemBean> data) {
        this.data = data;
    }
}
