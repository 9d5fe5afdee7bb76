/*
 * Result of a publish call. It keeps the BeanBase fields and holds data as a raw Gson JsonObject,
 * so members are read by key rather than through typed fields.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 发布结果, data: {"format_id","unpaid_order","content"}
 */
public class FormatIdResultBean extends BeanBase {
    /**
     * Has no setter. A response without data leaves it null, and absent keys show up only when
     * read.
     */
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
