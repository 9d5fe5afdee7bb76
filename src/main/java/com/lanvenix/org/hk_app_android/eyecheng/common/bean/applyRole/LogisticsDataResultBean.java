/*
 * Pairs the ErrorCode and message inherited from BeanBase with one LogisticsBean payload; unlike
 * most response beans here, it also exposes a setter for that payload.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * data数据bean
 */

public class LogisticsDataResultBean extends BeanBase {
    /**
     * Payload object of the response; stays null until setData is called.
     */
    private LogisticsBean data;

    public LogisticsBean getData() {
        return data;
    }

    public void setData(LogisticsBean data) {
        this.data = data;
    }
}
