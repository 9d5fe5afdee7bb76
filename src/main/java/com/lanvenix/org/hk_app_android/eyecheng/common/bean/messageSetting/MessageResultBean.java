/*
 * Wraps a list of MessageSettingItemBean in a data field on top of BeanBase; data starts as null
 * and stays null until setData runs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class MessageResultBean extends BeanBase {
    private List<MessageSettingItemBean> data = null;

    public List<MessageSettingItemBean> getData() {
        return data;
    }

    public void setData(List<MessageSettingItemBean> data) {
        this.data = data;
    }
}
