/*
 * Result of a scan request, adding format_id, receipt_finish and collpay_finish to BeanBase. All
 * three are strings with getters only, so they are filled from outside the class by
 * deserialization or reflection.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 扫码返回
 */

public class ScanBean extends BeanBase {
    private String format_id;
    private String receipt_finish;
    private String collpay_finish;

    public String getFormat_id() {
        return format_id;
    }

    public String getReceipt_finish() {
        return receipt_finish;
    }

    public String getCollpay_finish() {
        return collpay_finish;
    }
}
