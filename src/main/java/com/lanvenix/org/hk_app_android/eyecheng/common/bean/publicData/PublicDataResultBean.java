package com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class PublicDataResultBean extends BeanBase {
    /**
     * With no import, PublicDataBean comes from this package; null until set.
     */
    private PublicDataBean data;

    public PublicDataBean getData() {
        return data;
    }

    public void setData(PublicDataBean data) {
        this.data = data;
    }


}
