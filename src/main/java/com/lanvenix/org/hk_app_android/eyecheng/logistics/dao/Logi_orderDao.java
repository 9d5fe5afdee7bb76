/*
 * Retrofit POST declarations for the logistics side of an order: listing, price confirmation,
 * pickup, receipt confirmation, rating, vehicle dispatch and receipt images. Several methods
 * overload the same logistics_confirm_receipt path and differ only in which query keys they send,
 * so the chosen overload decides what the server receives.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Logi_orderDao {

    @POST("get_order_list")
    Call<OrderBaseResultBean> get_order_list(@Query("next_id") int next_id);

    /**
     * Sends price and position under the order's format_id.
     */
    @POST("logistics_confirm_price")
    Call<BeanBase> logistics_confirm_price(@Query("format_id") String format_id, @Query("price") String price, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * Form keyed by order_id and checkcode; the later format_id form uses code instead, so the key
     * names differ even though the path is the same.
     */
    @POST("logistics_confirm_receipt")
    Call<BeanBase> logistics_confirm_receipt(@Query("order_id") String order_id, @Query("checkcode") String checkcode);


    /**
     * Adds imgreceipt to the order_id form; Retrofit omits any query parameter whose value is
     * null.
     */
    @POST("logistics_confirm_receipt")
    Call<BeanBase> confirm_shouhuo_receipt(@Query("order_id") String order_id, @Query("checkcode") String checkcode,@Query("imgreceipt") String imgreceipt);

    /**
     * Same as the previous overload plus latitude and longitude.
     */
    @POST("logistics_confirm_receipt")
    Call<BeanBase> confirm_shouhuo_receipt(@Query("order_id") String order_id,@Query("checkcode") String checkcode,@Query("imgreceipt") String imgreceipt,@Query("latitude") String latitude,@Query("longitude") String longitude);

    /**
     * Keys the receipt by format_id and code, matching the pickup call below.
     */
    @POST("logistics_confirm_receipt")
    Call<BeanBase> logistics_confirm_receipt(@Query("format_id") String format_id, @Query("code") String code,@Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Same parameter shape as the format_id receipt confirmation, but on the pickup path.
     */
    @POST("logistics_pickup_goods")
    Call<BeanBase> logistics_pickup_goods(@Query("format_id") String format_id,@Query("code") String code,@Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Sends the rating level and comment text for the order.
     */
    @POST("logistics_to_member")
    Call<BeanBase> logistics_to_member(@Query("level") String level,@Query("format_id") String format_id,@Query("comment") String comment);

    @POST("logistics_dispatch_vehicle")
    Call<BeanBase> logistics_dispatch_vehicle(@Query("format_id") String format_id,@Query("vehicle_id") String vehicle_id);

    /**
     * Pages the dispatchable vehicles for one order and returns the same CarBean type as the car
     * list.
     */
    @POST("logistics_dispatch_lists")
    Call<CarBean> logistics_dispatch_lists(@Query("next_id") int next_id,@Query("format_id") String format_id);

    /**
     * receipt_img is sent as a string in the query, not as an uploaded file.
     */
    @POST("commit_receipt_info")
    Call<BeanBase> commit_receipt_info(@Query("format_id") String format_id,@Query("receipt_img") String receipt_img);

}
