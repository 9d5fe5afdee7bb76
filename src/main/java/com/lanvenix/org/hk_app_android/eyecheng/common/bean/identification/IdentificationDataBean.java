package com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * data数据bean
 */

public class IdentificationDataBean extends BeanBase {
    /**
     * Items carried by the response; stays null, not empty, until setList is called.
     */
    private List<IdentificationBean> list;

    public List<IdentificationBean> getList() {
        return list;
    }

    public void setList(List<IdentificationBean> list) {
        this.list = list;
    }
}
