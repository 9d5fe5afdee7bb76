/*
 * Wraps a list of ShareCarGoodsBean in data on top of BeanBase; the list is stored and returned as
 * given, so it may be null or empty.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

public class FindShareCarGoodsBeans extends BeanBase
{
    private List<ShareCarGoodsBean> data;

    public List<ShareCarGoodsBean> getData()
    {
        return this.data;
    }

    public void setData(List<ShareCarGoodsBean> data)
    {
        this.data = data;
    }
}
