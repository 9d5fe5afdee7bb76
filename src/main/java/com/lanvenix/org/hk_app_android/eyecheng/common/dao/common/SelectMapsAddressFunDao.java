/*
 * Callback that hands the list of map address results to whoever started the search.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.MapsAddressBean;

import java.util.List;

/**
 * 点击搜索后通过LatLng 站点坐标 获取站点地址
 */
public interface SelectMapsAddressFunDao {
    void selectMap(List<MapsAddressBean> mapsAddressBeanList);

}
