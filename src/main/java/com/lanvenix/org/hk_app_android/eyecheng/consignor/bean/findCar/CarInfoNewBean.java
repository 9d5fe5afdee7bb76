/*
 * Holds one CarInfoNewDataBean as data, extending BeanBase; unlike CarInfoBean, data is a single
 * object, not a list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 *
 * 找车 选定的车辆信息概览
 */
public class CarInfoNewBean extends BeanBase {
    private CarInfoNewDataBean data;

    public CarInfoNewDataBean getData() {
        return data;
    }

    public void setData(CarInfoNewDataBean data) {
        this.data = data;
    }
}
