/*
 * Pairs a unit id and name with its maximum quantity, all as strings, so the limit must be parsed
 * before any numeric comparison.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

/**
 * 计量单位与数量上限
 */

public class QuantitativeRestrictions {
    private String unit_id;
    private String unit_name;
    private String number_limit_max;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getNumber_limit_max() {
        return number_limit_max;
    }
}
