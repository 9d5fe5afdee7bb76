/*
 * Response wrapper whose data is a CarDataBean from the logistics package, adding nothing beyond
 * BeanBase's ErrorCode and message.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.car;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;

/**
 * 司机车辆返回
 */

public class CarCommBean extends BeanBase {
    private CarDataBean data;

    public CarDataBean getData() {
        return data;
    }
}
