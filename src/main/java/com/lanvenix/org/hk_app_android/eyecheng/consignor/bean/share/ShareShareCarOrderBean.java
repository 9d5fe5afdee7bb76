/*
 * Adds a single ShareShareCarDataBean under data to the BeanBase fields; the getter hands back the
 * stored object, null until set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.share;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class ShareShareCarOrderBean extends BeanBase{
    ShareShareCarDataBean data;

    public ShareShareCarDataBean getData() {
        return data;
    }

    public void setData(ShareShareCarDataBean data) {
        this.data = data;
    }
}
