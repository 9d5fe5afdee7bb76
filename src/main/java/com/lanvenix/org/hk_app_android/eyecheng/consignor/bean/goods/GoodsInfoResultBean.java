/*
 * Response for saved goods details: the BeanBase fields plus a typed list of GoodsBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 保存的货物详情, data 为货物列表(取第一条)
 */
public class GoodsInfoResultBean extends BeanBase {
    /**
     * Can be null or empty, so a caller must check the size before taking the first entry.
     */
    private List<GoodsBean> data;

    public List<GoodsBean> getData() {
        return data;
    }
}
