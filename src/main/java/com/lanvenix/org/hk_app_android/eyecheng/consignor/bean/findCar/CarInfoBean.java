/*
 * Wraps a list of CarInfoItemBean entries under data, on top of the fields inherited from
 * BeanBase; data stays null until set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 *
 * 找车 选定的车辆信息概览
 */
public class CarInfoBean extends BeanBase {
    private List<CarInfoItemBean> data;

    public List<CarInfoItemBean> getData() {
        return data;
    }

    public void setData(List<CarInfoItemBean> data) {
        this.data = data;
    }
}
