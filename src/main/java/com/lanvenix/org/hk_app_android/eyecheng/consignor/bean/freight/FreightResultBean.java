/*
 * Wraps a single FreightBean in data alongside whatever BeanBase holds; data is null until it is
 * assigned.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class FreightResultBean extends BeanBase {
    private FreightBean data;

    public FreightBean getData() {
        return data;
    }

    public void setData(FreightBean data) {
        this.data = data;
    }
}
