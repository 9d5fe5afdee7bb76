/*
 * Wraps a list of FollowerItemBean in data on top of BeanBase; the list reference is stored and
 * returned as given, possibly null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class FollowerBean extends BeanBase {
    List<FollowerItemBean> data;

    public List<FollowerItemBean> getData() {
        return data;
    }

    public void setData(List<FollowerItemBean> data) {
        this.data = data;
    }
}
