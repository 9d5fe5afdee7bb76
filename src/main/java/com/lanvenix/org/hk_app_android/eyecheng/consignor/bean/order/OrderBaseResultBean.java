/*
 * Response for a waybill list built on BeanBaseString rather than BeanBase, with the items in
 * data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

import java.util.List;

/**
 * 运单列表, ErrorCode为字符串
 */
public class OrderBaseResultBean extends BeanBaseString {
    /**
     * Null if never filled; an empty list means the response held no waybills.
     */
    private List<OrderItemBean> data;

    public List<OrderItemBean> getData() {
        return data;
    }
}
