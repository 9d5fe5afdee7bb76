/*
 * Holds one string field that callers read through a single getter; no setter is declared.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay;

/**
 * 银联支付流水号
 */
public class PayItemBean {
    private String tn;

    public String getTn() {
        return tn;
    }
}
