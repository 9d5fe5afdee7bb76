/*
 * Wraps a single CarDataBean as its data next to whatever BeanBase holds, the one-record
 * counterpart of CarBean's list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class CarInfoBean extends BeanBase{

    CarDataBean data;

    public CarDataBean getData() {
        return data;
    }

    public void setData(CarDataBean data) {
        this.data = data;
    }
}
