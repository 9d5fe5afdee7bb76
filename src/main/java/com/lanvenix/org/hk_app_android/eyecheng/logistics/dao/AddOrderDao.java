/*
 * Retrofit declarations for two POST calls; every argument travels in the URL query string rather
 * than a request body, and each Call sends nothing until executed or enqueued.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.FormatIdResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.addOrder.LimitOrderNumBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AddOrderDao {

    @POST("check_grab_limit")  //普通货物物流接单限制数量
    Call<LimitOrderNumBean> check_present_order_num(@Query("check_status") String check_status,@Query("logistics_id") String logistics_id);

    /**
     * Each map entry becomes one query parameter named by its key.
     */
    @POST("release_single_supplement") //补录货物
    Call<FormatIdResultBean> release_single_supplement(@QueryMap Map<String, String> map);

}
