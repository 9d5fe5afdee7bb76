/*
 * Retrofit interface for listing and cancelling orders and posted merchandise. Every argument
 * travels as a query parameter, even on these POSTs.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.NotPaidOrderDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.OrderInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderCancel.PaidOrderDataBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderCancelDao {


    /**
     * The unpaid list takes next_id as an int, whereas the paid list below takes it as a String.
     */
    @POST("get_unpaid_order_list")
    Call<NotPaidOrderDataBean> get_unpaid_order_list(@Query("next_id") int next_id, @Query("role_type") String role_type);

    @POST("get_paid_order_list")
    Call<PaidOrderDataBean> get_paid_order_list(@Query("next_id") String next_id, @Query("role_type") String role_type);

    @POST("get_save_merchandise_list")
    Call<OrderInfoResultBean> get_save_merchandise_list(@Query("next_id") String next_id, @Query("status") String status);

    /**
     * Cancelling an unpaid order sends role_type together with the reason and coordinates as
     * strings; the paid variant below sends no role_type.
     */
    @POST("cancel_unpaid_order")
    Call<BeanBase> cancel_unpaid_order(@Query("format_id") String format_id, @Query("reason") String reason, @Query("role_type") String role_type, @Query("longitude") String longitude, @Query("latitude") String latitude);


    @POST("cancel_paid_order")
    Call<BeanBase> cancel_paid_order(@Query("format_id") String format_id, @Query("reason") String reason, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * Posted merchandise is cancelled by its id, not by a format_id.
     */
    @POST("cancel_release_merchandise")
    Call<BeanBase> cancel_release_merchandise(@Query("id") String id);


}
