/*
 * Declares the Retrofit POST endpoints for a consignor's orders: listing, scanning, confirming
 * receipt, rating logistics, joint lists and a show detail lookup. confirm_receipt_order is
 * overloaded on the same path: the one-argument form sends order_id, while the three-argument form
 * sends format_id together with latitude and longitude. List calls page with next_id, as an int in
 * some, which is always sent, and as a String in others, which is dropped when null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ScanBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan.ShaiDanBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderDao {

    /**
     * Sends the account as the only parameter; the reply uses the same OrderBaseResultBean as the
     * proceeding and completed lists.
     */
    @POST("get_consignee_order")
    Call<OrderBaseResultBean> get_consignee_order(@Query("account")String account);

    /**
     * 扫码获取订单详情
     *
     * @param format_id
     * @param role_type
     * @return
     */
    @POST("scan_order")
    Call<ScanBean> scan_order(@Query("format_id") String format_id, @Query("role_type") String role_type, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 确认收货回调  ,
     * @param order_id
     * @return
     */
    @POST("confirm_receipt_order")
    Call<BeanBase> confirm_receipt_order(@Query("order_id") String order_id);

    /**
     * 确认收货回调  ,
     * @param latitude
     * @return
     */
    @POST("confirm_receipt_order")
    Call<BeanBase> confirm_receipt_order(@Query("format_id") String format_id ,@Query("latitude") String  latitude , @Query("longitude") String longitude);

    /**
     * 货主对物流评价
     * @param format_id  订单号
     * @return
     */
    @POST("member_to_logistics")
    Call<BeanBase> member_to_logistics(@Query("format_id") String format_id ,@Query("integrity_score") String integrity_score ,
                                       @Query("service_score") String service_score , @Query("efficiency_score") String efficiency_score ,
                                       @Query("comment") String comment);

    /**
     * 进行中的 大状态
     *
     * @return
     */
    @POST("proceeding_order_lists")
    Call<OrderBaseResultBean> proceeding_order_lists(@Query("next_id") int next_id);

    /**
     *    // 零担订单列表
     *
     * @return
     */
    @POST("order_express_list")
    Call<FindGoodsBean> order_express_list(@Query("next_id") int next_id);

    /**
     * 已完成的订单列表
     *
     * @return
     */
    @POST("complete_order_lists")
    Call<OrderBaseResultBean> complete_order_lists(@Query("next_id") String next_id);


    /**
     * Returns the raw JsonObject, so callers read fields by key themselves; next_id is an int here
     * and is sent even when it is 0.
     */
    @POST("select_joint_list")
    Call<JsonObject> select_joint_list(@Query("next_id") int next_id , @Query("role_type") String role_type , @Query("longitude") String longitude , @Query("latitude") String latitude);


    /**
     * keyword comes first here, and next_id is a String, so passing null leaves paging out of the
     * query.
     */
    @POST("search_joint_list")
    Call<JsonObject> search_joint_list(@Query("keyword") String keyword , @Query("next_id") String next_id , @Query("longitude") String longitude , @Query("latitude") String latitude );

    /**
     * The Java name get_shaidaninfo differs from the path get_show_detail, and the key is orderid
     * in lower case, unlike the order_id used by confirm_receipt_order.
     */
    @POST("get_show_detail")
    Call<ShaiDanBean> get_shaidaninfo(@Query("orderid") String orderid);
}
