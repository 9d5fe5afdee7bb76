/*
 * Wraps one PremiumDataBean as the data of a BeanBase response; getData returns null until data is
 * set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class PremiumResultBean extends BeanBase {
    PremiumDataBean data;

    public PremiumDataBean getData() {
        return data;
    }

    public void setData(PremiumDataBean data) {
        this.data = data;
    }
}
