/*
 * Holds one usable coupon entry as five strings: ids, name, quota and end time. There are only
 * getters, so quota and end_time stay unparsed text that callers must convert, and each reads null
 * when it was never filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket;

/**
 * 运单可用的优惠券
 */
public class OrderPayTicketItemBean {
    private String id;
    private String ticket_info_id;
    private String name;
    private String quota;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getTicket_info_id() {
        return ticket_info_id;
    }

    public String getName() {
        return name;
    }

    public String getQuota() {
        return quota;
    }

    public String getEnd_time() {
        return end_time;
    }
}
