/*
 * Retrofit endpoints for transport-capacity listings. They cover paged nearby and followed lists,
 * the user's own listing, and publishing, editing, switching order taking on or off, and deleting
 * a listing. Paging is driven by next_id. The two lists also send the caller's longitude and
 * latitude as strings. Every argument travels as a URL query parameter even on POST, so values are
 * URL-encoded into the address rather than sent as a form body.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.carry;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.carry.CarryListDataBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * modify_carry_info takes the same fields as commit_carry_info plus the listing id. The type value
 * of operate_carry_info is forwarded unchanged, so callers must supply whatever code the server
 * expects.
 */
public interface CarryDao {
    /**
     * 获取附近的运力信息
     */
    @POST("get_nearby_carry_list")
    Call<CarryListDataBean> get_nearby_carry_list(@Query("next_id")int nextId, @Query("longitude")String longitude, @Query("latitude")String latitude);

/**
 * 获取关注的运力信息
 */
    @POST("get_follow_carry_list")
    Call<CarryListDataBean> get_follow_carry_list(@Query("next_id")int nextId,@Query("longitude")String longitude, @Query("latitude")String latitude);

/**
 * 获取个人的运力信息
 */
    @POST("get_carry_info")
    Call<CarryListDataBean> get_carry_info();

/**
 * 提交发布运力信息
 */
    @POST("commit_carry_info")
    Call<BeanBase> commit_carry_info(@Query("name")String name, @Query("mobile")String mobile, @Query("price")String price, @Query("address")String address, @Query("transport_type")String transport_type, @Query("longitude")String longitude, @Query("latitude")String latitude);

/**
 * 提交修改运力信息
 */
    @POST("modify_carry_info")
    Call<BeanBase> modify_carry_info(@Query("id")String id,@Query("name")String name, @Query("mobile")String mobile, @Query("price")String price, @Query("address")String address, @Query("transport_type")String transport_type,@Query("longitude")String longitude, @Query("latitude")String latitude);

    /**
     * 提交是否开始接单
     */
    @POST("operate_carry_info")
    Call<BeanBase> operate_carry_info(@Query("id")String id, @Query("type")String type);

    /**
     * 删除运力信息
     */
    @POST("delete_carry_info")
    Call<BeanBase> delete_carry_info(@Query("id")String id);
}
