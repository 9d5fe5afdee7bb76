/*
 * Response wrapper carrying the price list as PriceBean items beside ErrorCode and message.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.price;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 价格列表返回
 */

public class PriceDataBean extends BeanBase {
    private List<PriceBean> data;

    public List<PriceBean> getData() {
        return data;
    }
}
