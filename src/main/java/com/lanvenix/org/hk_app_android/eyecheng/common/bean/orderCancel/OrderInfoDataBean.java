/*
 * Response bean that adds a list of OrderInfoBean entries, held in data, to the fields inherited
 * from BeanBase; the list is stored and returned as given.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * data数据bean
 */

public class OrderInfoDataBean extends BeanBase {
    private List<OrderInfoBean> data;

    public List<OrderInfoBean> getData() {
        return data;
    }

    public void setData(List<OrderInfoBean> data) {
        this.data = data;
    }
}
