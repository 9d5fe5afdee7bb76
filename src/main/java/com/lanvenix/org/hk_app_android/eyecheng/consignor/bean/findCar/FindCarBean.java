/*
 * Holds a list of FindCarItemBean entries under data, extending BeanBaseString rather than
 * BeanBase; the field is package-private and null until set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

import java.util.List;

/**
 *
 * 找车 车辆列表
 */
public class FindCarBean extends BeanBaseString {
    List<FindCarItemBean> data;

    public List<FindCarItemBean> getData() {
        return data;
    }

    public void setData(List<FindCarItemBean> data) {
        this.data = data;
    }
}
