/*
 * Retrofit interface for the send_authcode endpoint; both overloads POST with mobile and type as
 * URL query parameters, and the second also sends uid.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode.CodeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * SendCode
 */
public interface SendCodeDao {
    @POST("send_authcode")
    Call<CodeBean> sendCode(@Query("mobile") String mobile, @Query("type") String type);

    @POST("send_authcode")
    Call<CodeBean> sendCode(@Query("mobile") String mobile, @Query("type") String type, @Query("uid") String uid);
}
