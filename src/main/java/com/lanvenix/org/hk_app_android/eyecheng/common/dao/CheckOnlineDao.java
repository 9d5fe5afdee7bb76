/*
 * Retrofit declaration of a GET to get_isonline that sends a mobile number as a query parameter
 * and parses a BeanBase.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckOnlineDao {
    @GET("get_isonline")
    Call<BeanBase> get_isonline(@Query("mobile") String mobile);
}
