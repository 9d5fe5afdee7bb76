/*
 * Response wrapper whose data is a single ShareBean, which is null unless deserialization sets it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.share;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 分享内容返回
 */

public class ShareResultBean extends BeanBase {
    private ShareBean data;

    public ShareBean getData() {
        return data;
    }
}
