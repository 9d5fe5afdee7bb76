/*
 * Response wrapper that adds one ServiceItemBean payload, read and written through getData and
 * setData, to the fields BeanBase already carries.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.bean.service;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class ServiceBean extends BeanBase {

    private ServiceItemBean data;

    public ServiceItemBean getData() {
        return data;
    }

    public void setData(ServiceItemBean data) {
        this.data = data;
    }
}
