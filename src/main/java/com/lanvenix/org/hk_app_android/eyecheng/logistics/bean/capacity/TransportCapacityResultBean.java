/*
 * Wraps a single TransportCapacityBean under BeanBase; data is null until setData runs, so callers
 * should check it before reading fields.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class TransportCapacityResultBean  extends BeanBase {

    private TransportCapacityBean data;

    public TransportCapacityBean getData() {
        return data;
    }

    public void setData(TransportCapacityBean data) {
        this.data = data;
    }
}
