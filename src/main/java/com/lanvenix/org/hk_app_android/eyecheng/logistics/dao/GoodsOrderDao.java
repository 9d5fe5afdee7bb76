/*
 * Retrofit POST declarations for grabbing orders of three kinds, reading released goods details
 * and checking a joint order. Every grab sends the caller's latitude and longitude along with the
 * order key.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder.GoodsOrderResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsOrderDao {
    /**
     * Sends the order under the key id along with the current position.
     */
    @POST("grab_fast_express")
    Call<BeanBase> grab_fast_express(@Query("id") String id, @Query("latitude") String latitude, @Query("longitude") String longitude);

    @POST("grab_order_express")
    Call<BeanBase> grab_order_express(@Query("id") String id, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Unlike the other two grab calls, this one keys the order by format_id rather than id.
     */
    @POST("grab_small_express")
    Call<BeanBase> grab_small_express(@Query("format_id") String format_id, @Query("latitude") String latitude, @Query("longitude") String longitude);

    @POST("get_release_merchandise_info")
    Call<GoodsOrderResultBean> get_release_merchandise_info(@Query("id") String id);

    /**
     * The response is left as a raw Gson JsonObject, so the caller must read its fields by name;
     * the Java parameter id is sent as joint_id.
     */
    @POST("select_joint_detail")
    Call<JsonObject> select_joint_detail(@Query("joint_id") String id);

    /**
     * Sends sender and receipt coordinates separately, six query values in all, with the goods
     * type.
     */
    @POST("check_joint_message")
    Call<BeanBase> check_joint_message(@Query("joint_id") String joint_id,@Query("goods_type") String goods_type,@Query("sender_latitude") String sender_latitude,
                                       @Query("sender_longitude") String sender_longitude,@Query("receipt_latitude") String receipt_latitude,
                                       @Query("receipt_longitude") String receipt_longitude);
}
