/*
 * Response wrapper whose data holds a list of unit items, alongside the fields inherited from
 * BeanBaseString.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.unit;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

import java.util.List;

public class UnitBean  extends BeanBaseString{
    List<UnitItemBean> data;

    public List<UnitItemBean> getData() {
        return data;
    }

    public void setData(List<UnitItemBean> data) {
        this.data = data;
    }
}
