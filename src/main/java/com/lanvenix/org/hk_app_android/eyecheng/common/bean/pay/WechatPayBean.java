/*
 * Bundles what a WeChat payment call needs: the Activity to start from, the order id, a callback
 * address, the goods name and the amount.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay;

import android.app.Activity;

/**
 * 微信支付参数
 */

public class WechatPayBean {
    private Activity activity;
    private String orderId;
    private String backUrl;
    private String goodsName;
    /**
     * money is a plain string, so its unit and format are whatever the caller passes in; nothing
     * here converts or checks it.
     */
    private String money;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
