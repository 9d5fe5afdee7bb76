/*
 * Retrofit interface for message settings: a parameter-less POST fetches the setting list.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.messageSetting.MessageSettingBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageSettingDao {

    @POST("get_message_lists")
    Call<MessageResultBean> get_message_lists();

    /**
     * Saving uses a GET, with every chosen id packed into the single message_ids query string.
     */
    @GET("set_message_setting_info")
    Call<MessageSettingBean> set_message_setting_info(@Query("message_ids") String message_ids);
}
