/*
 * Response wrapper that adds a parents-and-children order payload, under data, to the fields
 * inherited from BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class GoodsOrderResultBean extends BeanBase {

    private GoodsOrderInfoDataBean data;

    public GoodsOrderInfoDataBean getData() {
        return data;
    }

    public void setData(GoodsOrderInfoDataBean data) {
        this.data = data;
    }


}
