/*
 * Withdraw data: a balance string and a list of BankCardBean cards, both null until filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import java.util.List;

/**
 * 提现信息: 余额与银行卡
 */

public class WithdrawInfoBean {
    private String balance;
    private List<BankCardBean> list;

    public String getBalance() {
        return balance;
    }

    public List<BankCardBean> getList() {
        return list;
    }
}
