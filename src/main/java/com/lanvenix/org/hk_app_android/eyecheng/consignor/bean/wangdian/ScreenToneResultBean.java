/*
 * Wraps one ScreenToneDataItemBean under data, extending BeanBaseString rather than the BeanBase
 * used by the sibling response types here.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

public class ScreenToneResultBean extends BeanBaseString{
    private ScreenToneDataItemBean data;

    public ScreenToneDataItemBean getData() {
        return data;
    }

    public void setData(ScreenToneDataItemBean data) {
        this.data = data;
    }
}
