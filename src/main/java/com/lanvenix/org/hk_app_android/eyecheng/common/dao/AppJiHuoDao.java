/*
 * Retrofit declaration of one POST to app_jihuo that sends muid, app_type_str and client_ip as
 * query parameters and parses a BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppJiHuoDao {
    @POST("app_jihuo")
    Call<BeanBase> app_jihuo(@Query("muid") String muid, @Query("app_type_str") String app_type_str, @Query("client_ip") String client_ip);

}
