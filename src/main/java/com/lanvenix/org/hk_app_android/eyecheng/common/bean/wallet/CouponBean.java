/*
 * One coupon: name, quota, explanation text and end time, all strings exposed through getters
 * only, so callers format or parse them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

/**
 * 优惠券
 */

public class CouponBean {
    private String name;
    private String quota;
    private String explain;
    private String end_time;

    public String getName() {
        return name;
    }

    public String getQuota() {
        return quota;
    }

    public String getExplain() {
        return explain;
    }

    public String getEnd_time() {
        return end_time;
    }
}
