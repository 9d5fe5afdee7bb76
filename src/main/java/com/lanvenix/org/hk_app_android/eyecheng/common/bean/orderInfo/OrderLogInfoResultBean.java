/*
 * Response wrapper holding the order log as an untyped JsonObject; callers read its keys by name,
 * and a missing key shows up only at read time.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 订单日志返回
 */

public class OrderLogInfoResultBean extends BeanBase {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
