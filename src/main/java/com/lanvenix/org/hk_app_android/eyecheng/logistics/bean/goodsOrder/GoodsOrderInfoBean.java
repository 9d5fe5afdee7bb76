/*
 * Carries an order data object plus distance and status strings on top of BeanBase, and its
 * accessors pass values through unchanged.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class GoodsOrderInfoBean extends BeanBase{

    /**
     * Has package access, unlike the two private fields, so same-package code may bypass the
     * accessors.
     */
    GoodsOrderInfoDataBean data;

    private String juli;//距离

    private String status;//订单状态

    public  GoodsOrderInfoDataBean getData() {
        return data;
    }

    public void setData(GoodsOrderInfoDataBean data) {
        this.data = data;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
