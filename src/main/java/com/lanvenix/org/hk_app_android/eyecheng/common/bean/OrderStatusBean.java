/*
 * Groups a status code and display name with an order's format id, price and name.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

/**
 * 订单状态: 按钮状态码与名称
 */

public class OrderStatusBean {
    private String statusCode;
    private String statusName;
    private String formatId;
    /**
     * The price is kept as text, so any arithmetic needs parsing by the caller, and a null value
     * is passed through unchanged.
     */
    private String orderPrice;
    private String orderName;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
