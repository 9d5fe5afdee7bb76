/*
 * Same two keys as BeanBase, but ErrorCode is a String, so a missing code reads as null and must
 * be compared as text.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.base;

/**
 * 返回数据基础bean, ErrorCode为字符串
 */

public class BeanBaseString {
    private String ErrorCode;
    private String message;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return message;
    }
}
