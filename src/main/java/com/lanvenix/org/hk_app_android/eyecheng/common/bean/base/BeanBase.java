/*
 * Base of most response wrappers here, which add their own data field beside these two keys; an
 * unset ErrorCode reads as 0.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.base;

/**
 * 返回数据基础bean: {"ErrorCode":0,"message":""}
 */

public class BeanBase {
    private int ErrorCode;
    private String message;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return message;
    }
}
