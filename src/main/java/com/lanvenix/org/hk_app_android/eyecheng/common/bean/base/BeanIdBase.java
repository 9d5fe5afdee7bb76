/*
 * Carries a single id string, which stays null until deserialization assigns it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.base;

/**
 * 返回id的data
 */

public class BeanIdBase {
    private String id;

    public String getId() {
        return id;
    }
}
