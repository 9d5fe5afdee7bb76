/*
 * Adds a data list of OrderInfoBean to BeanBase; a null data means no list was set, which differs
 * from an empty list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class OrderInfoResultBean extends BeanBase{
    private List<OrderInfoBean> data;

    public List<OrderInfoBean> getData() {
        return data;
    }

    public void setData(List<OrderInfoBean> data) {
        this.data = data;
    }
}
