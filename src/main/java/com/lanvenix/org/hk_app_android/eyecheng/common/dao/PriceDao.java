/*
 * Retrofit declaration of a POST to get_yunjia, exposed as getPrice and paged by a String nextid.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.price.PriceDataBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PriceDao {
    @POST("get_yunjia")
    Call<PriceDataBean> getPrice(@Query("nextid") String nextid );
}
