/*
 * Declares the Retrofit POST endpoints a consignor uses for goods: checking a collpay value,
 * listing, reading and deleting saved drafts, saving and updating goods, reading server time, and
 * publishing orders of several kinds. Retrofit turns each method into an HTTP call whose arguments
 * all go into the URL query string, the map-based ones included, so nothing is sent as a request
 * body. Six publish endpoints, release_single_fast, release_single_order, release_single_special,
 * release_merge_order, release_merge_fast and release_merge_special, each have two overloads: a
 * base form and one that adds insure_fee, insure_total and insure_total_payable right after
 * delivery_time.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.FormatIdResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.GoodsUnPublishResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.goods.SaveGoodsResultBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations, and each returned Call runs once
 * through execute or enqueue; running it again needs clone. The map-based methods turn every entry
 * into one query parameter named by its key, and Retrofit rejects a null map, key or value with an
 * IllegalArgumentException when the request is built, so callers must drop such entries first.
 * Because every publish parameter is a String, Java tells each pair of overloads apart only by
 * argument count, and a new overload with the same count and types would not compile.
 */
public interface GoodsDao {

    /**
     * Sends the value as a single URL-encoded query parameter and reads only the BeanBase
     * envelope, so any verdict on the value has to come from the inherited fields. A null value is
     * left out of the query instead of being sent, so the server then receives no value key at
     * all.
     */
    @POST("check_collpay_value")
    Call<BeanBase> check_collpay_value(@Query("value") String value);
    /**
     * 获取已发布保存的商品列表
     *
     * @return
     */
    @POST("get_save_merchandise_list")
    Call<GoodsUnPublishResultBean> get_save_merchandise_list(@Query("status") int status, @Query("next_id") int next_id);

    /**
     * 获取草稿的详细信息
     *
     * @param id
     * @return
     */
    @POST("get_save_merchandise_info")
    Call<GoodsInfoResultBean> get_save_merchandise_info(@Query("id") String id);

    /**
     * 删除草稿商品
     *
     * @param id
     * @return
     */
    @POST("delete_merchandise")
    Call<BeanBase> delete_merchandise(@Query("id") String id);




    /**
     * 保存货物信息
     * @param params
     * @return
     */
    @POST("save_merchandise_info")
    Call<SaveGoodsResultBean> save_merchandise_info(@QueryMap Map<String, String> params);



    /**
     * 收货人货物更新
     * @param params
     * @return
     */
    @POST("goods_update_receipt")
    Call<BeanBase> goods_update_receipt(@QueryMap Map<String, String> params);

    /**
     * 发货人货物更新
     * @param params
     * @return
     */
    @POST("goods_update_send")
    Call<BeanBase> goods_update_send(@QueryMap Map<String, String> params);




    /**
     * 获取服务器时间
     * @return
     */
    @POST("get_time_data")
    Call<JsonObject> get_time_data();

    /**
     * 小件拼车发布
     * @param params
     * @return
     */
    @POST("release_single_joint")
    Call<BeanBase> release_single_joint(@QueryMap Map<String, String> params);

    /**
     * 小件拼车参与
     * @param params
     * @return
     */
    @POST("participate_joint_express")
    Call<BeanBase> participate_joint_express(@QueryMap Map<String, String> params);

    /**
     * 零担包车
     * @param params
     * @return
     */
    @POST("release_single_carry")
    Call<BeanBase> release_single_carry(@QueryMap Map<String, String> params);

    /**
     * 零担拼车
     * @param params
     * @return
     */
    @POST("release_single_small")
    Call<FormatIdResultBean> release_single_small(@QueryMap Map<String, String> params);

    /**
     * 发布快速单
     * @param ids
     * @return
     */
    @POST("release_single_fast")
    Call<BeanBase> release_single_fast(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                       @Query("total_price") String total_price , @Query("distance") String distance ,
                                       @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                       @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                       @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * Posts to the same release_single_fast path as the 14-argument form, but with 17 parameters:
     * insure_fee, insure_total and insure_total_payable take slots 7 to 9, which pushes
     * total_price through max_price back three places. Retrofit omits null query values, so
     * calling this form with null for all three insure arguments yields the same query as the
     * short form. All parameters are String, so arguments in the wrong order still compile and
     * reach the server under the wrong keys.
     */
    @POST("release_single_fast")
    Call<BeanBase> release_single_fast(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                       @Query("insure_fee") String insure_fee,
                                       @Query("insure_total") String insure_total,
                                       @Query("insure_total_payable") String insure_total_payable,
                                       @Query("total_price") String total_price , @Query("distance") String distance ,
                                       @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                       @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                       @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * 发布普货单
     * @param ids
     * @return
     */
    @POST("release_single_order")
    Call<BeanBase> release_single_order(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                        @Query("total_price") String total_price , @Query("distance") String distance ,
                                        @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                        @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                        @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * Insured form of release_single_order. It sends the same keys as the insured
     * release_single_fast form but to a different path, so the method chosen decides which kind of
     * order is published. As in every single-order form, the first argument goes out under the key
     * id. Amounts travel as the caller formats them: passing "12.5" or "12.50" for total_price
     * sends that exact text, since nothing here parses or rounds it.
     */
    @POST("release_single_order")
    Call<BeanBase> release_single_order(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                        @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                        @Query("insure_fee") String insure_fee,
                                        @Query("insure_total") String insure_total,
                                        @Query("insure_total_payable") String insure_total_payable,
                                        @Query("total_price") String total_price , @Query("distance") String distance ,
                                        @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                        @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                        @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * 发布拼货单
     * @param ids
     * @return
     */
    @POST("release_merge_order")
    Call<BeanBase> release_merge_order(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                        @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                        @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                        @Query("distance") String distance , @Query("distance_price") String distance_price,
                                        @Query("ratio") String ratio,
                                        @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                        @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * Insured form of release_merge_order with 18 parameters. The merge endpoints differ from the
     * single ones in two ways seen here: the first argument is sent under the key ids instead of
     * id, and merge_price sits between total_price and distance. Each merge form is therefore one
     * argument longer than its single counterpart, 15 and 18 against 14 and 17, so moving a call
     * between a single and a merge endpoint means adding or removing merge_price, not just
     * renaming the method.
     */
    @POST("release_merge_order")
    Call<BeanBase> release_merge_order(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                       @Query("insure_fee") String insure_fee,
                                       @Query("insure_total") String insure_total,
                                       @Query("insure_total_payable") String insure_total_payable,
                                       @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                       @Query("distance") String distance , @Query("distance_price") String distance_price,
                                       @Query("ratio") String ratio,
                                       @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                       @Query("min_price") String min_price ,@Query("max_price") String max_price);


    /**
     * 发布快速拼货单
     * @param ids
     * @return
     */
    @POST("release_merge_fast")
    Call<BeanBase> release_merge_fast(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                       @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                       @Query("distance") String distance , @Query("distance_price") String distance_price,
                                       @Query("ratio") String ratio,
                                       @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                       @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * Takes exactly the same 18 parameters, in the same order, as the insured release_merge_order
     * and release_merge_special forms; only the path differs. The same argument list passed to any
     * of the three yields an identical query string, so the method name alone selects the server
     * flow, and mixing them up compiles and sends without any error on the client side.
     */
    @POST("release_merge_fast")
    Call<BeanBase> release_merge_fast(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                      @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                      @Query("insure_fee") String insure_fee,
                                      @Query("insure_total") String insure_total,
                                      @Query("insure_total_payable") String insure_total_payable,
                                      @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                      @Query("distance") String distance , @Query("distance_price") String distance_price,
                                      @Query("ratio") String ratio,
                                      @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                      @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * 发布专车单
     * @param ids
     * @return
     */
    @POST("release_single_special")
    Call<BeanBase> release_single_special(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                       @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                          @Query("total_price") String total_price , @Query("distance") String distance ,
                                          @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                          @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                          @Query("min_price") String min_price ,@Query("max_price") String max_price);


    /**
     * Insured form of release_single_special, with the same 17-parameter shape as the insured
     * single_fast and single_order forms. The reply is parsed only into BeanBase. With Retrofit, a
     * non-2xx status still arrives as a Response whose body is null and whose errorBody holds the
     * text, while network failures go to onFailure or make execute throw IOException, so callers
     * must handle both paths.
     */
    @POST("release_single_special")
    Call<BeanBase> release_single_special(@Query("id") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                          @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                          @Query("insure_fee") String insure_fee,
                                          @Query("insure_total") String insure_total,
                                          @Query("insure_total_payable") String insure_total_payable,
                                          @Query("total_price") String total_price , @Query("distance") String distance ,
                                          @Query("distance_price") String distance_price , @Query("ratio") String ratio ,
                                          @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                          @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * 发布特快拼货单 (参数与 release_merge_fast 相同)
     */
    @POST("release_merge_special")
    Call<BeanBase> release_merge_special(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                         @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                         @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                         @Query("distance") String distance , @Query("distance_price") String distance_price,
                                         @Query("ratio") String ratio,
                                         @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                         @Query("min_price") String min_price ,@Query("max_price") String max_price);

    /**
     * Insured form of release_merge_special, the last of the six pairs. min_price and max_price
     * are passed as separate strings and no check happens in this interface, so a pair such as
     * "80" and "120" reaches the server exactly as given. pay_way and source_type are also plain
     * text, and the caller must supply them already formatted as the server expects.
     */
    @POST("release_merge_special")
    Call<BeanBase> release_merge_special(@Query("ids") String ids , @Query("expect_price") String expect_price ,@Query("vehicle_type") String vehicle_type , @Query("vehicle_type_name") String vehicle_type_name ,
                                         @Query("traffic_type") String traffic_type , @Query("delivery_time")String deliveryTime,
                                         @Query("insure_fee") String insure_fee,
                                         @Query("insure_total") String insure_total,
                                         @Query("insure_total_payable") String insure_total_payable,
                                         @Query("total_price") String total_price , @Query("merge_price") String merge_price,
                                         @Query("distance") String distance , @Query("distance_price") String distance_price,
                                         @Query("ratio") String ratio,
                                         @Query("pay_way") String pay_way , @Query("source_type") String source_type,
                                         @Query("min_price") String min_price ,@Query("max_price") String max_price);
}
