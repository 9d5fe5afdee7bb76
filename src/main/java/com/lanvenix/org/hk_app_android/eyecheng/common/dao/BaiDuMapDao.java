/*
 * Callback that receives a Baidu map LatLng position through getLocation.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.baidu.mapapi.model.LatLng;

public interface BaiDuMapDao {
        /**
        * @param latlng 获取当前位置
        */
public void getLocation(LatLng latlng);

}
