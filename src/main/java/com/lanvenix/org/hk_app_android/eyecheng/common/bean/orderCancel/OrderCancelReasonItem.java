/*
 * Pairs a cancel-reason id with its text, both read-only strings.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel;

/**
 * 取消原因
 */

public class OrderCancelReasonItem {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
