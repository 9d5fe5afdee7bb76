/*
 * Response wrapper carrying the pushed-message list; data is null, not an empty list, when it is
 * not set.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.message;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.List;

/**
 * 推送消息列表返回
 */

public class MsgListDataBean extends BeanBase {
    private List<MsgListBean> data;

    public List<MsgListBean> getData() {
        return data;
    }
}
