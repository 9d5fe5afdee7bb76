package com.lanvenix.org.hk_app_android.eyecheng.common.bean.province;

/**
 * 区
 */

public class QuBean {
}
