/*
 * One account-log entry, as held in AccountInfoBean's log list: description, time, operate and
 * money strings, read through getters only.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

/**
 * 交易记录
 */

public class TransInfoBean {
    private String description;
    private String time;
    private String operate;
    private String money;

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getOperate() {
        return operate;
    }

    public String getMoney() {
        return money;
    }
}
