/*
 * Retrofit POST declarations for capacity data, arranged as two read/commit pairs: one pair reads
 * info for a car number and traffic type, the other reads apply-capacity info with no arguments.
 * Each commit sends a caller-built map and returns only the shared BeanBase result.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.autoPublishYunli.AutoYunliBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityResultBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 运力
 */

public interface CapacityDao {
    /**
     * Both values go out as query parameters, so the server sees the car number and traffic type
     * together.
     */
    @POST("get_capacity_info")
    Call<TransportCapacityResultBean> get_capacity_info(@Query("car_number") String car_number,@Query("traffic_type") String traffic_type);

    @POST("commit_capacity_info")
    Call<BeanBase> commit_capacity_info(@QueryMap Map<String, String> map);

    @POST("get_apply_capacity_info")
    Call<AutoYunliBean> get_apply_capacity_info();

    /**
     * Keys in the map are sent as query parameter names exactly as given.
     */
    @POST("commit_apply_capacity_info")
    Call<BeanBase> commit_apply_capacity_info(@QueryMap Map<String, String> map);
}
