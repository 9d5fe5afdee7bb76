/*
 * Response wrapper whose data is kept as a raw Gson JsonObject, so callers read role-status keys
 * by name rather than through typed fields.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 用户角色状态返回
 */

public class UserMenuBean extends BeanBase {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
