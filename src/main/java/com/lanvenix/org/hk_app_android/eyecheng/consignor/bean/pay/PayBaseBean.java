/*
 * Wraps the single PayItemBean that PayDao's pay number calls return, on top of BeanBase; data
 * stays null until it is set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class PayBaseBean extends BeanBase{
    PayItemBean data;

    public PayItemBean getData() {
        return data;
    }

    public void setData(PayItemBean data) {
        this.data = data;
    }
}
