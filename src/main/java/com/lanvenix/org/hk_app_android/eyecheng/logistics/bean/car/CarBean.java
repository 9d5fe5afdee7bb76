/*
 * Wraps a list of CarDataBean records alongside whatever BeanBase holds; the list is stored and
 * returned by reference, never copied.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class CarBean extends BeanBase{

    /**
     * The field has no access modifier, so classes in this package can read or replace the list
     * without going through the accessors.
     */
    List<CarDataBean> data;

    public List<CarDataBean> getData() {
        return data;
    }

    public void setData(List<CarDataBean> data) {
        this.data = data;
    }
}
