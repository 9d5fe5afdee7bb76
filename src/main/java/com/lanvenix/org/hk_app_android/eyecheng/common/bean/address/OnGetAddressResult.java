/*
 * Wraps one AddressNameBean in a public mutable field, which stays null until a caller assigns it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.address;

/**
 * 地址解析结果
 */

public class OnGetAddressResult {
    public AddressNameBean addressNameBean;
}
