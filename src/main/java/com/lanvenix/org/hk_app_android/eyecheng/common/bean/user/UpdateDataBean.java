/*
 * Response type that adds a single UpdateBean payload, read through getData and set through
 * setData, to whatever BeanBase carries.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.user;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 应用bean
 */

public class UpdateDataBean extends BeanBase {
    /**
     * Payload of the update response; null until setData is called.
     */
    private UpdateBean data;

    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }
}
