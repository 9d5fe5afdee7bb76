/*
 * Declares one Retrofit POST, get_order_track, that sends role_type as a query parameter and
 * parses the reply into FollowerBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.follower.FollowerBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FollowerDao {

    @POST("get_order_track")
    Call<FollowerBean> get_order_track (@Query("role_type") String role_type);
}
