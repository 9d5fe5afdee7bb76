/*
 * Retrofit interface that posts a device token with phone and app_type to commit_device_token, and
 * logs out by mobile number.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UmengDao {
    @POST("commit_device_token")
    Call<BeanBase> commit_device_token(@Query("device") String device, @Query("phone") String phone,@Query("app_type") String app_type);

    @POST("logout")
    Call<BeanBase> logout(@Query("mobile") String mobile);
}
