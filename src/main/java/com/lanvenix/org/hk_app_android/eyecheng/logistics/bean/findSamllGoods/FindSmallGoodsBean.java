/*
 * Pairs whatever BeanBase holds with a private list of FIndSmallGoodsItemBean entries, kept by
 * reference and null until setData is called.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class FindSmallGoodsBean extends BeanBase{

    private List<FIndSmallGoodsItemBean> data;

    public List<FIndSmallGoodsItemBean> getData() {
        return data;
    }

    public void setData(List<FIndSmallGoodsItemBean> data) {
        this.data = data;
    }

}
