/*
 * Pairs a single ShareCarFreighBean in data with whatever BeanBase holds; getData returns null
 * until setData is called.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class ShareCarFreighData extends BeanBase
{
    private ShareCarFreighBean data;

    public ShareCarFreighBean getData()
    {
        return this.data;
    }

    public void setData(ShareCarFreighBean data)
    {
        this.data = data;
    }
}
