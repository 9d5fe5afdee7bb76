/*
 * Retrofit interface for the usual-address endpoints. The list is paged by an int next_id, delete
 * and set-default are keyed by id, and set-default also sends a type. The update call sends each
 * entry of its map as a separate query parameter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.address.AddressBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AddressDao {
    @GET("get_usual_address_list")
    Call<AddressBean> get_usual_address_list(@Query("next_id") int next_id);

    @POST("delete_usual_address")
    Call<BeanBase> delete_usual_address(@Query("id") String id);

    @POST("update_usual_address")
    Call<BeanBase> update_usual_address(@QueryMap Map<String, String> map);

    @POST("set_default_usual_address")
    Call<BeanBase> set_default_usual_address(@Query("id") String id, @Query("type") String type);
}
