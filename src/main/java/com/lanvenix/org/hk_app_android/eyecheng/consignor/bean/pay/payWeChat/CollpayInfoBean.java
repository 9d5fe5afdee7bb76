/*
 * Carries a single string amount, returned by its getter without any parsing or default value.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat;

/**
 * 代收货款信息
 */
public class CollpayInfoBean {
    private String collection_price;

    public String getCollection_price() {
        return collection_price;
    }
}
