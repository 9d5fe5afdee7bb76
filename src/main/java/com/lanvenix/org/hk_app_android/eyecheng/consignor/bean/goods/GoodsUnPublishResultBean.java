/*
 * Carries a list of GoodsUnvalidItemBean entries in data, alongside what BeanBase holds.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class GoodsUnPublishResultBean extends BeanBase{
    /**
     * Null until setData is called.
     */
    List<GoodsUnvalidItemBean> data;

    public List<GoodsUnvalidItemBean> getData() {
        return data;
    }

    public void setData(List<GoodsUnvalidItemBean> data) {
        this.data = data;
    }
}
