/*
 * Response wrapper carrying the promotional images as a list of DataImageBean; the list is null
 * rather than empty when unset.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 宣传图片返回
 */

public class ShowImageBean extends BeanBase {
    private List<DataImageBean> data;

    public List<DataImageBean> getData() {
        return data;
    }
}
