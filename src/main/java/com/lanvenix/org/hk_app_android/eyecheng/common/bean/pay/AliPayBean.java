/*
 * Bundles what an Alipay payment call needs: the Activity to start from, the order id and the pay
 * string.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.pay;

import android.app.Activity;

/**
 * 支付宝支付参数
 */

public class AliPayBean {
    /**
     * Keeps a direct reference to the Activity for as long as this bean is reachable.
     */
    private Activity activity;
    private String orderId;
    private String payString;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }
}
