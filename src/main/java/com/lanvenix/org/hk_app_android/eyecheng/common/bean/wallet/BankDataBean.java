/*
 * Wraps a single BankCardBean under data on top of BeanBase, for responses that return one card.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 银行卡返回
 */

public class BankDataBean extends BeanBase {
    private BankCardBean data;

    public BankCardBean getData() {
        return data;
    }
}
