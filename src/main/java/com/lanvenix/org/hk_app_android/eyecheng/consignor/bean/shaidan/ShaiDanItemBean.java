/*
 * A read-only record of eight string fields, including nickname, vehicle number, order count,
 * level and real amount, with no setters. Number-like values such as order_counts and amount_real
 * are kept as text, so callers parse them themselves and must handle null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan;

/**
 * 晒单详情
 */
public class ShaiDanItemBean {
    private String nickname;
    private String vehicle_number;
    private String order_counts;
    private String level;
    private String format_id;
    private String uid;
    private String amount_real;
    private String describe;

    public String getNickname() {
        return nickname;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public String getOrder_counts() {
        return order_counts;
    }

    public String getLevel() {
        return level;
    }

    public String getFormat_id() {
        return format_id;
    }

    public String getUid() {
        return uid;
    }

    public String getAmount_real() {
        return amount_real;
    }

    public String getDescribe() {
        return describe;
    }
}
