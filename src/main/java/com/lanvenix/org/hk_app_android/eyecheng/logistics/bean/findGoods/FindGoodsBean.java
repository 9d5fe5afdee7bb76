/*
 * Pairs whatever BeanBase holds with a private list of FindGoodsItemBean entries, stored and
 * returned by reference and null until set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class FindGoodsBean extends BeanBase{

    private List<FindGoodsItemBean> data;

    public List<FindGoodsItemBean> getData() {
        return data;
    }

    public void setData(List<FindGoodsItemBean> data) {
        this.data = data;
    }

}
