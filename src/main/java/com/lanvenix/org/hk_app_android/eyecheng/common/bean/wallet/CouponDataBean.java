/*
 * Wraps a list of CouponBean under data on top of BeanBase; the list is null until filled.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.wallet;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 优惠券列表返回
 */

public class CouponDataBean extends BeanBase {
    private List<CouponBean> data;

    public List<CouponBean> getData() {
        return data;
    }
}
