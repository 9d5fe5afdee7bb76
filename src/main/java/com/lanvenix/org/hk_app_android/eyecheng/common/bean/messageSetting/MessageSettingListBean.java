/*
 * One message-setting option. select is a string flag and the only settable field, so toggling an
 * option changes that object inside its parent's list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting;

/**
 * 消息设置项
 */

public class MessageSettingListBean {
    private String id;
    private String name;
    private String select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
