/*
 * Retrofit declaration of one parameter-less GET to app_update that parses an UpdateAppResultBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.updateApp.UpdateAppResultBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UpdateAppDao {
    @GET("app_update")
    Call<UpdateAppResultBean> app_update();
}
