/*
 * Response type of OrderDao.get_shaidaninfo, adding one ShaiDanItemBean under data to BeanBase;
 * data is null when absent.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class ShaiDanBean extends BeanBase{
    private ShaiDanItemBean data;

    public ShaiDanItemBean getData() {
        return data;
    }

    public void setData(ShaiDanItemBean data) {
        this.data = data;
    }
}
