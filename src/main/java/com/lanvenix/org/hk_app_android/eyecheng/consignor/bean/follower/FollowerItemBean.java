/*
 * Read-only holder for one tracked vehicle. Cons_follower_adapter reads orders from it to build
 * one clickable row per waybill.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower;

import java.util.List;

/**
 * 跟踪的车辆: 位置[经度, 纬度]和所载运单号
 */
public class FollowerItemBean {
    /**
     * The coordinates are strings, so a caller parses index 0 and 1 itself. Nothing here checks
     * the list length.
     */
    private List<String> position;
    /**
     * May be null, in which case the adapter shows the vehicle with no waybill rows.
     */
    private List<String> orders;

    public List<String> getPosition() {
        return position;
    }

    public List<String> getOrders() {
        return orders;
    }
}
