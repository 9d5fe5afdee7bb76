/*
 * Retrofit endpoints for screentone records, both sent as POSTs with every value as a URL query
 * parameter rather than a body. get_screentone_with_coordiate sends longitude and latitude and
 * yields a ScreenToneResultBean. select_screentone_info sends a format_id plus one record's id,
 * name, phone, address and coordinates, and yields a BeanBase. Coordinates travel as strings, so
 * their formatting is left to the caller. Each method only builds a Call, and the caller must
 * enqueue or execute it.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.wangdian.ScreenToneResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScreenToneDao {
    //获取当前经纬度网点信息
    @POST("get_screentone_with_coordiate")
    Call<ScreenToneResultBean> get_screentone_with_coordiate(@Query("longitude") String longitude,
                                                             @Query("latitude") String latitude);

    /**
     * 选中网点
     */
    @POST("select_screentone_info")
    Call<BeanBase> select_screentone_info(@Query("format_id") String format_id,
                                          @Query("screentone_id") String screentone_id,
                                          @Query("screentone_name") String screentone_name,
                                          @Query("screentone_phone") String screentone_phone,
                                          @Query("screentone_address") String screentone_address,
                                          @Query("screentone_latitude") String screentone_latitude,
                                          @Query("screentone_longitude") String screentone_longitude);

}
