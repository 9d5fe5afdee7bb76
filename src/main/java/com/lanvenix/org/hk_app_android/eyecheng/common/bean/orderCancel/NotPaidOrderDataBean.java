/*
 * Pairs BeanBase with a list of NotPaidOrderBean items in data; setData stores the given list
 * reference directly, and data is null until then.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class NotPaidOrderDataBean extends BeanBase {
    private List<NotPaidOrderBean> data;

    public List<NotPaidOrderBean> getData() {
        return data;
    }

    public void setData(List<NotPaidOrderBean> data) {
        this.data = data;
    }
}
