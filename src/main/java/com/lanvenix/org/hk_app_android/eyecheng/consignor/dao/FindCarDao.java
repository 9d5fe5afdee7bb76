/*
 * Declares Retrofit POST endpoints for browsing, searching and inspecting capacity listings and
 * for checking a grab limit. Every argument goes into the URL query string; int arguments are
 * always sent, even as 0, while Retrofit leaves a null String out of the query.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.CarInfoNewBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.findCar.FindCarBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FindCarDao {

    /**
     * @param next_id 下一页ID
     * @param longitude 经度
     * @param latitude 纬度
     * @param is_nearly 范围1-5公里2-10公里3-20公里4-50公里5-不限
     * @param is_follow 关注1全部2已关注
     * @param is_back 返程1全部2返程
     * @param is_incidental 零担
     * @return
     */
    @POST("find_capacity_list")
    Call<FindCarBean> find_capacity_list( @Query("next_id") int next_id , @Query("longitude") String longitude , @Query("latitude") String latitude , @Query("is_nearly")int is_nearly , @Query("is_follow")int is_follow , @Query("is_back")int is_back , @Query("is_incidental")int is_incidental);

    /**
     * @param id
     * @param type  类型1-非职业 2-职业
     * @return
     */
    @POST("operate_capacity_info")
    Call<BeanBase> operate_capacity_info(@Query("id") String id , @Query("type") String type);

    /**
     * Looks up one listing by id and parses the reply into CarInfoNewBean; a null id drops the
     * parameter entirely.
     */
    @POST("get_capacity_detail")
    Call<CarInfoNewBean> get_capacity_detail(@Query("id") String id);


    /**
     * Unlike find_capacity_list, next_id is a String here, so a caller can leave it out by passing
     * null; results come back in the same FindCarBean shape.
     */
    @POST("search_capacity_info")
    Call<FindCarBean> search_capacity_info(@Query("next_id") String next_id, @Query("keyword")String keyword, @Query("type")String type, @Query("longitude")String longitude, @Query("latitude")String latitude);

    /**
     * The reply is read only as the BeanBase envelope, so whether the limit allows a grab must be
     * taken from those inherited fields.
     */
    @POST("check_grab_limit")
    Call<BeanBase> check_grab_limit(@Query("logistics_uid") String logistics_uid, @Query("traffic_type") int traffic_type);
}
