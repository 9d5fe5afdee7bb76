/*
 * Retrofit POST declaration for grabbing a joint order with the caller's current position.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.shareCar;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShareCarDao {
    /**
     * Parameter order is longitude then latitude, so positional callers must match it.
     */
    @POST("grab_joint_express")
    Call<BeanBase> grab_joint_express(@Query("joint_id") String joint_id,@Query("longitude") String longitude,@Query("latitude") String latitude);
}
