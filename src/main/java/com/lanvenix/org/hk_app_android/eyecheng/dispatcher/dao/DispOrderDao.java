/*
 * Retrofit interface for the dispatcher's order list: a POST to "consignorder" with the page and
 * order status sent as query parameters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.dispatcher.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 调度员获取订单的接口
 */
public interface DispOrderDao {
    @POST("consignorder")
    Call<OrderBaseResultBean>  consignorder_disp(@Query("nextid")String nextid,@Query("status")String status);
}
