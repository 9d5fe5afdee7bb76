/*
 * Read-only view of a push message: a message id and a push type. With getters only, its values
 * can arrive only through deserialization or reflection.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import java.io.Serializable;

/**
 * 推送通知
 */

public class NotifBean implements Serializable {
    private String messageid;
    private String pushType;

    public String getMessageid() {
        return messageid;
    }

    public String getPushType() {
        return pushType;
    }
}
