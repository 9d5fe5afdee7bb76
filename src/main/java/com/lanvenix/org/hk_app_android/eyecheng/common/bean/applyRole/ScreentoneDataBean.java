/*
 * Response wrapper pairing BeanBase's ErrorCode and message with one ScreentoneBean, which is null
 * unless deserialization sets it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 网点加盟信息返回
 */

public class ScreentoneDataBean extends BeanBase {
    private ScreentoneBean data;

    public ScreentoneBean getData() {
        return data;
    }
}
