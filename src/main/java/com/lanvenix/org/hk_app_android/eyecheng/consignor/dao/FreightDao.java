package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.FreightResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight.ShareCarFreighData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * countPrice and count_price both call the count_price endpoint. They differ only in the keys
 * sent: the goods ids, or the sender and receipt coordinates. Both take vehicle_type and
 * traffic_type.
 */
public interface FreightDao {

    /**
     * 运费接口
     *
     * @param ids 商品id，多个id用，隔开
     * @param vehicle_type   车辆类型 车型
     * @param traffic_type  运输类型
     * @return
     */
    @POST("count_price")
    Call<FreightResultBean> countPrice(@Query("ids") String ids, @Query("vehicle_type") String vehicle_type, @Query("traffic_type") String traffic_type);

    /**
     *  //用于发单界面，(出发地，目的地等字段改变时，计算价格)
     * 运费接口
     *
     * @param vehicle_type   车辆类型 车型
     * @param traffic_type  运输类型
     * @param sender_longitude 经度
     * @param sender_latitude 纬度
     * @param receipt_longitude 经度
     * @param receipt_latitude 纬度
     * @return
     */
    @POST("count_price")
    Call<FreightResultBean> count_price(@Query("vehicle_type") String vehicle_type, @Query("traffic_type") String traffic_type,
                                        @Query("sender_longitude") String sender_longitude,
                                        @Query("sender_latitude") String sender_latitude,
                                        @Query("receipt_longitude") String receipt_longitude,
                                        @Query("receipt_latitude") String receipt_latitude
    );

    /**
     * 分享车辆的运费
     * @param merchandise_id
     * @return
     */
    @POST("get_joint_freight_detail")
    Call<ShareCarFreighData> get_joint_freight_detail(@Query("merchandise_id") String merchandise_id);

    /**
     * This is the only GET in this interface. manifest_formatId goes out under the key format_id,
     * and order_formatId under ticket_id.
     */
    @GET("get_freight_info")
    Call<JsonObject> get_freight_info(@Query("format_id") String manifest_formatId,@Query("ticket_id") String order_formatId);
}
