/*
 * Declares a class with no fields or methods beyond those of Object.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo;

public class AlipayNoBean {
}
