/*
 * Groups message settings under one role. It holds an id and a name plus a nested list of
 * MessageSettingListBean options, each with its own select flag.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting;

import java.util.List;

/**
 * 消息设置(角色)
 */

public class MessageSettingItemBean {
    private String id;
    private String name;
    private List<MessageSettingListBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MessageSettingListBean> getList() {
        return list;
    }
}
