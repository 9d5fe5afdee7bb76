package com.lanvenix.org.hk_app_android.eyecheng.common.bean.updateApp;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 应用bean
 */

public class UpdateAppBean extends BeanBase {
    /**
     * Payload of the update response; null until setData is called.
     */
    private UpdateAppDataBean data;

    public UpdateAppDataBean getData() {
        return data;
    }

    public void setData(UpdateAppDataBean data) {
        this.data = data;
    }
}
