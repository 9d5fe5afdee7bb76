/*
 * Retrofit interface for push messages: the message list, a detail fetched by id, marking a
 * message read by id plus role_id, and the unread count.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MessageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MessageUnReadResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.message.MsgListDataBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageDao {
    @POST("get_push_message_list")
    Call<MsgListDataBean> get_push_message_list();

    @POST("gettongzhidetail")
    Call<MessageBean> gettongzhidetail(@Query("id") String id);

    @POST("set_message_read")
    Call<BeanBase> set_message_read(@Query("id") String id, @Query("role_id") String role_id);

    /**
     * Both overloads call get_unread_message_count. This one sends no parameters, while the one
     * below adds role_type as a query parameter.
     */
    @GET("get_unread_message_count")
    Call<MessageUnReadResultBean> get_unread_message_count();

    @GET("get_unread_message_count")
    Call<MessageUnReadResultBean> get_unread_message_count(@Query("role_type") String role_type);
}
