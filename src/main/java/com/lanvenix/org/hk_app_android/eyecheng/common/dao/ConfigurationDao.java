/*
 * Retrofit interface with two POSTs: get_public_configuration, exposed as get_public_data and
 * filtered by a type query parameter, and get_car_type, which takes no parameters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.publicData.PublicDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.carType.CarTypeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConfigurationDao {
    @POST("get_public_configuration")
    Call<PublicDataResultBean> get_public_data(@Query("type") String type);

    @POST("get_car_type")
    Call<CarTypeBean> get_car_type();
}
