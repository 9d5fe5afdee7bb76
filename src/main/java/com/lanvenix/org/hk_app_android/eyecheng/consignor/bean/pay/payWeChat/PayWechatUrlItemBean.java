/*
 * Carries the payload of the WeChat barcode reply: a nickname, a barcode_url string and a nested
 * CollpayInfoBean under collection. The JSON converter matches keys to these field names, so
 * renaming barcode_url or collection changes what gets parsed.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat;

public class PayWechatUrlItemBean {
    private CollpayInfoBean collection;

    private String nickname;
    private String barcode_url;

    public CollpayInfoBean getCollection() {
        return collection;
    }

    public void setCollection(CollpayInfoBean collection) {
        this.collection = collection;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }
}
