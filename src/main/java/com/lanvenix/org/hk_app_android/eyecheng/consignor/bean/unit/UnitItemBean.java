/*
 * Pairs a unit id with its display name as two read-only strings; neither getter substitutes a
 * default for null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.unit;

/**
 * 单位
 */
public class UnitItemBean {
    private String unit_id;
    private String unit_name;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
