/*
 * Response wrapper whose data is a primitive int count, so an absent value reads as 0 rather than
 * null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.message;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 未读消息数返回
 */

public class MessageUnReadResultBean extends BeanBase {
    private int data;

    public int getData() {
        return data;
    }
}
