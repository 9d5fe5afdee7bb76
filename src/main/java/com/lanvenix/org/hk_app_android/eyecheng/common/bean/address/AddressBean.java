/*
 * Response wrapper whose data list holds the AddressItemBean entries. getData returns that list
 * itself, or null when no data was set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.address;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 地址列表返回
 */

public class AddressBean extends BeanBase {
    private List<AddressItemBean> data;

    public List<AddressItemBean> getData() {
        return data;
    }
}
