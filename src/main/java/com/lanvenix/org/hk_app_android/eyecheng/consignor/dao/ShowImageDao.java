/*
 * Retrofit endpoint posting role_id as a query parameter to get_propaganda_image, returning an
 * unexecuted Call for a ShowImageBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShowImageDao {
    //根据角色ID获取滚动的广告图
    @POST("get_propaganda_image")
    Call<ShowImageBean> get_propaganda_image(@Query("role_id") String role_id);

}
