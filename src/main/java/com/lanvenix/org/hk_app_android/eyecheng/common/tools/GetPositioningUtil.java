/*
 * Holds one LocationClient in a static field shared across the app; it is null until some caller
 * assigns it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import com.baidu.location.LocationClient;

/**
 * 百度定位客户端, 开启定位的页面持有; 选点页拿到第一次定位后停止它
 */
public class GetPositioningUtil {

    public static LocationClient mLocationClient;
}
