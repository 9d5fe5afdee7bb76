package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

/**
 * 订单地址
 */

public class AddressBean {
}
