/*
 * Response wrapper that carries one premium data object in data, alongside the fields inherited
 * from BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class PremiumBaseBean extends BeanBase {
    PremiumDataBean data;

    public PremiumDataBean getData() {
        return data;
    }

    public void setData(PremiumDataBean data) {
        this.data = data;
    }
}
