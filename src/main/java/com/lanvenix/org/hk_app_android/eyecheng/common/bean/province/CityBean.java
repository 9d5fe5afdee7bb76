package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

/**
 * 市
 */

public class CityBean {
}
