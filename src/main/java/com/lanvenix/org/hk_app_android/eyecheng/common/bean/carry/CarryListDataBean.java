/*
 * Response wrapper whose data is a list of CarryItemBean; the list is null, not empty, when
 * deserialization does not set it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 搬运列表返回
 */

public class CarryListDataBean extends BeanBase {
    private List<CarryItemBean> data;

    public List<CarryItemBean> getData() {
        return data;
    }
}
