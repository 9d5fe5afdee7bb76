/*
 * Read-only name and value pair for a vehicle overview entry. Both are strings and stay null
 * unless filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

/**
 * 车辆信息概览的一项: 名称和值
 */
public class CarInfoItemBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
