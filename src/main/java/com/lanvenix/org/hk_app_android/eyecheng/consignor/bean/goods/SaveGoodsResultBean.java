/*
 * Extends BeanBase with one BeanIdBase data field behind plain accessors. That field reads null
 * until it is set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanIdBase;

public class SaveGoodsResultBean extends BeanBase {

    private BeanIdBase data;

    public BeanIdBase getData() {
        return data;
    }

    public void setData(BeanIdBase data) {
        this.data = data;
    }
}
