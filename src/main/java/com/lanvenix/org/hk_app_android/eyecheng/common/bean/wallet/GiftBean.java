/*
 * One gift package: id, type, total price, explanation, creation time, end time and a receive
 * value, all strings with getters only. Nothing here parses them, so callers must convert the
 * price, the times and the receive value themselves.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

/**
 * 礼包
 */

public class GiftBean {
    private String id;
    private String type;
    private String total_price;
    private String explain;
    private String create_time;
    private String end_time;
    private String receive;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getExplain() {
        return explain;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getReceive() {
        return receive;
    }
}
