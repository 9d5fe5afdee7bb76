package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian;

/**
 * 终端网点信息(get_end_web)
 */
public class WangDianDataItemBean {
}
