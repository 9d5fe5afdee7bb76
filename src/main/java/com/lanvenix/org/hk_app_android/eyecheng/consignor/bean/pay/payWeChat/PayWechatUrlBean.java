/*
 * Response type of PayDao.get_wechat_barcode: BeanBase plus one PayWechatUrlItemBean under data,
 * which is null when the reply carries none.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

public class PayWechatUrlBean extends BeanBase{
    private  PayWechatUrlItemBean data;

    public PayWechatUrlItemBean getData() {
        return data;
    }

    public void setData(PayWechatUrlItemBean data) {
        this.data = data;
    }
}
