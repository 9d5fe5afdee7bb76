/*
 * Holds three integer order time settings (fast limit, default and maximum) as plain fields with
 * getters and setters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean;

/**
 * 订单时限
 */
public class TimeLimitBean {

    /**
     * All three are primitive ints, so a value that was never set reads as 0 rather than null.
     */
    private int fast_limit_time;
    private int order_default_time;
    private int order_max_time;

    public int getFast_limit_time() {
        return fast_limit_time;
    }

    public void setFast_limit_time(int fast_limit_time) {
        this.fast_limit_time = fast_limit_time;
    }

    public int getOrder_default_time() {
        return order_default_time;
    }

    public void setOrder_default_time(int order_default_time) {
        this.order_default_time = order_default_time;
    }

    public int getOrder_max_time() {
        return order_max_time;
    }

    public void setOrder_max_time(int order_max_time) {
        this.order_max_time = order_max_time;
    }
}
