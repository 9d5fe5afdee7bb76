/*
 * Has exactly the same six keys as NotPaidOrderBean but is a separate type, so one can't be passed
 * where the other is expected without copying the values. All fields are read only through getters
 * and stay null unless deserialization fills them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

/**
 * 已支付的取消订单
 */

public class PaidOrderBean {
    private String format_id;
    private String goods_name;
    private String expect_price;
    private String goods_weight;
    private String unit_name;
    private String status_name;

    public String getFormat_id() {
        return format_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getStatus_name() {
        return status_name;
    }
}
