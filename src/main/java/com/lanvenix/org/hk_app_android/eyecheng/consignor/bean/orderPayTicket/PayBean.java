package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

/**
 * 支付运单的返回结果
 */
public class PayBean extends BeanBase {
}
