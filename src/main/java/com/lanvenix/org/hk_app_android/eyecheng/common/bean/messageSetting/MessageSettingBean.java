/*
 * Adds an untyped data field to BeanBase, so callers must cast whatever getData returns.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class MessageSettingBean extends BeanBase{
    Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
