/*
 * Result callback for a Baidu location lookup: onSuccess carries a LatLng, and onFailure carries
 * no data.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.baidu.mapapi.model.LatLng;

public interface BaiDuMapResultDao {
    /**
     * @param latlng 获取当前位置
     */
    public void onSuccess(LatLng latlng);
    public void onFailure();


}
