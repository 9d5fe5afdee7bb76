/*
 * Response wrapper for terminal outlet information, carrying one outlet data item in data
 * alongside the fields inherited from BeanBaseString.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;

/**
 * 获取终端网点的信息
 */
public class WangDianBean extends BeanBaseString {
    private WangDianDataItemBean data;

    public WangDianDataItemBean getData() {
        return data;
    }

    public void setData(WangDianDataItemBean data) {
        this.data = data;
    }
}
