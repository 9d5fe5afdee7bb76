package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.WangDianBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取终端网点
 */
public interface WangDianDao {
    /**
     * 获取区域终端网点
     */
    @POST("get_end_web")
    Call<WangDianBean> get_end_web(
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("quid") String quid);
}
