package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

/**
 * 省
 */

public class ProvinceBean {
}
