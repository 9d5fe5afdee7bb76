/*
 * Wraps a list of GiftBean under data on top of BeanBase; the list stays null until filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 礼包列表返回
 */

public class GiftDataBean extends BeanBase {
    private List<GiftBean> data;

    public List<GiftBean> getData() {
        return data;
    }
}
