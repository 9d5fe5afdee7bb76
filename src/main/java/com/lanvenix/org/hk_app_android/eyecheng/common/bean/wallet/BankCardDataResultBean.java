/*
 * Wraps a list of BankCardBean under data; the list is null, not empty, when it was never filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 银行卡列表返回
 */

public class BankCardDataResultBean extends BeanBase {
    private List<BankCardBean> data;

    public List<BankCardBean> getData() {
        return data;
    }
}
