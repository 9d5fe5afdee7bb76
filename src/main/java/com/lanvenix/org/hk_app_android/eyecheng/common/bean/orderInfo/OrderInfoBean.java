/*
 * Response wrapper keeping the order detail as a raw JsonObject, so each field is read by key name
 * where it is used.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 订单详情返回
 */

public class OrderInfoBean extends BeanBase {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
