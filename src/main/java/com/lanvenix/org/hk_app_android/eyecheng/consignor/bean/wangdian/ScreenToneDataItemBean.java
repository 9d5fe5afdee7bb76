/*
 * Holds a list of ScreenToneItemBean under the key more; getMore returns that list itself, or null
 * if never set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian;

import java.util.List;

public class ScreenToneDataItemBean {
    private List<ScreenToneItemBean> more;

    public List<ScreenToneItemBean> getMore() {
        return more;
    }

    public void setMore(List<ScreenToneItemBean> more) {
        this.more = more;
    }
}
