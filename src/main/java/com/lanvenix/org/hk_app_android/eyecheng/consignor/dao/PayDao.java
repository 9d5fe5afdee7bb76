/*
 * Declares the Retrofit POST endpoints for payments: pay numbers, a WeChat barcode, collect data,
 * WeChat prepay, Alipay order data, balance payment and a gongpeibi payment. Typed replies use
 * PayBaseBean, PayWechatUrlBean, PayBean or BeanBase, while the collect, prepay and Alipay order
 * calls return a raw JsonObject for the caller to read by key.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.google.gson.JsonObject;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket.PayBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.PayBaseBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.pay.payWeChat.PayWechatUrlBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayDao {

    /**
     * get_app_pay_no and get_app_pay_huokuan_no both send the camelCase key orderId, unlike the
     * format_id used by the other calls here.
     */
    @POST("get_app_pay_no")
    Call<PayBaseBean> get_app_pay_no(@Query("orderId") String orderId);

    /**
     * money is text, so its decimal formatting is left to the caller.
     */
    @POST("get_app_pay_recharge_no")
    Call<PayBaseBean> get_app_pay_recharge_no(@Query("no") String no , @Query("money") String money);

    @POST("get_app_pay_huokuan_no")
    Call<PayBaseBean> get_app_pay_huokuan_no(@Query("orderId") String orderId);

    @POST("get_wechat_barcode")
    Call<PayWechatUrlBean> get_wechat_barcode(@Query("format_id") String formatId);


    @POST("get_alipay_collect")
    Call<JsonObject> get_alipay_collect(@Query("format_id") String formatId);

    @POST("get_wechat_collect")
    Call<JsonObject> get_wechat_collect(@Query("format_id") String formatId);

    //微信支付 获取参数
    @POST("get_wechat_prepay")
    Call<JsonObject> get_wechat_prepay(@Query("format_id") String formatId, @Query("ticket_id") String ticketId);
    /**
     * 使用余额支付//快速单快速拼货单
     *
     * @param orderId
     * @return
     */
    @POST("pay_order")
    Call<PayBean> pay_order(@Query("order_id") String orderId, @Query("ticket_id") String rayType);

    /**
     * 支付宝 //快速单快速拼货单
     *
     * @param
     * @return
     */
    @POST("get_alipay_order")
    Call<JsonObject> get_alipay_order(@Query("format_id") String orderId, @Query("ticket_id") String rayType);

    /**
     * Sends format_orderId and scorevalue and reads back only the BeanBase envelope.
     */
    @POST("set_gongpeibi_pay")
    Call<BeanBase> set_gongpeibi_pay(@Query("format_orderId") String format_orderId , @Query("scorevalue") String scorevalue);
}
