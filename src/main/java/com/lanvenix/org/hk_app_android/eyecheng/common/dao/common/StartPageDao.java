/*
 * Retrofit interface with one parameterless POST to get_propaganda_image, returning the result as
 * a ShowImageBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 启动页图片
 */
public interface StartPageDao {
    @POST("get_propaganda_image")
    Call<ShowImageBean> getStartIamge();
}
