/*
 * Retrofit declaration of a POST to get_usable_ticket_list. The Java parameter id is sent as
 * format_id, and next_id is sent as an int.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.orderPayTicket.OrderPayBaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketDao {
    @POST("get_usable_ticket_list")
    public Call<OrderPayBaseBean> get_usable_ticket_list(@Query("format_id") String id, @Query("next_id") int next_id);
}
