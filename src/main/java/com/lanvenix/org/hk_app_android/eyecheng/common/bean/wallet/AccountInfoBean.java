/*
 * Account summary from the server: balance, withdrawn, income and outcome amounts kept as strings,
 * so callers must parse them before any arithmetic. The log list holds TransInfoBean entries, one
 * per transaction.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import java.util.List;

/**
 * 账户信息
 */

public class AccountInfoBean {
    private String balance;
    private String withdraw;
    private String income;
    private String outcome;
    private List<TransInfoBean> log;

    public String getBalance() {
        return balance;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getIncome() {
        return income;
    }

    public String getOutcome() {
        return outcome;
    }

    public List<TransInfoBean> getLog() {
        return log;
    }
}
