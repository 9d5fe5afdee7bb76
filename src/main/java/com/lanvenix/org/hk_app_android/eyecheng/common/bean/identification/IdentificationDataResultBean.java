/*
 * Response wrapper carrying a list of IdentificationBean beside BeanBase's ErrorCode and message.
 * Unlike most wrappers here it has a setter, so callers can replace the whole list after parsing.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * data数据bean
 */

public class IdentificationDataResultBean extends BeanBase {
    /**
     * Items carried by the response; stays null, not empty, until setData is called.
     */
    private List<IdentificationBean> data;

    public List<IdentificationBean> getData() {
        return data;
    }

    public void setData(List<IdentificationBean> data) {
        this.data = data;
    }
}
