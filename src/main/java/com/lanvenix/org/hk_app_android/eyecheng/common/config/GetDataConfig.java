package com.lanvenix.org.hk_app_android.eyecheng.common.config;

/**
 * 界面配置
 */
public class GetDataConfig {

    //下拉刷新圈的颜色
    public static int[] colorResIds = {android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light};
}
