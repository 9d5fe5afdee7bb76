/*
 * Holds only the OBJECT_ID key, whose upper-case field name must match the payload key exactly.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.message;

/**
 * 通知详情
 */

public class MessageDataBean {
    private String OBJECT_ID;

    public String getOBJECT_ID() {
        return OBJECT_ID;
    }
}
