/*
 * Response wrapper for an image upload, whose data is an ImageIdDataBean holding the resulting ids
 * and addresses.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.uploadImage;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 上传图片返回
 */

public class ImageIdBean extends BeanBase {
    private ImageIdDataBean data;

    public ImageIdDataBean getData() {
        return data;
    }
}
