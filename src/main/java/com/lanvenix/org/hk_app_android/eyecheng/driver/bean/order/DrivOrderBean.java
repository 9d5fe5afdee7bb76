/*
 * Response wrapper for the driver order list: the BeanBase fields plus a data list of
 * DrivOrderDataBean entries, read through getData.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class DrivOrderBean extends BeanBase {
    List<DrivOrderDataBean> data;

    public List<DrivOrderDataBean> getData() {
        return data;
    }

    public void setData(List<DrivOrderDataBean> data) {
        this.data = data;
    }
}
