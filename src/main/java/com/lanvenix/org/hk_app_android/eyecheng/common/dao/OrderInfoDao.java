/*
 * Retrofit interface for one order's details, its log and its show entries. Each call is keyed
 * only by format_id, sent as a query parameter.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.orderInfo.OrderLogInfoResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.shaidan.ShaiDanBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderInfoDao {

    @POST("get_order_info")
    Call<OrderInfoBean> get_order_info(@Query("format_id") String format_id);


    @POST("get_order_log")
    Call<OrderLogInfoResultBean> get_order_log(@Query("format_id") String format_id);

    /**
     * set_show_info returns only a BeanBase, while get_show_detail parses a full ShaiDanBean.
     */
    @POST("set_show_info")
    Call<BeanBase> set_show_info(@Query("format_id") String format_id);

    @POST("get_show_detail")
    Call<ShaiDanBean> get_show_detail(@Query("format_id") String format_id);
}
