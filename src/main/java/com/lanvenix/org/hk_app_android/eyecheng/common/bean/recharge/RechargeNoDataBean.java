/*
 * Holds the recharge number and amount as strings; nothing here parses or checks the amount.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge;

/**
 * 充值单号与金额(分)
 */

public class RechargeNoDataBean {
    private String no;
    private String money;

    public String getNo() {
        return no;
    }

    public String getMoney() {
        return money;
    }
}
