/*
 * Response wrapper for one notification's detail, whose data holds a MessageDataBean with the
 * related object id.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.message;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 通知详情返回
 */

public class MessageBean extends BeanBase {
    private MessageDataBean data;

    public MessageDataBean getData() {
        return data;
    }
}
