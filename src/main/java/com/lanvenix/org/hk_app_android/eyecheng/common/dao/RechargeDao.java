/*
 * Retrofit interface with a parameter-less POST for recharge activity data and a POST to
 * get_chongzhi_no that sends the money amount as a string.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.recharge.RechargeNoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RechargeDao {
    @POST("get_chongzhi_activity")
    Call<RechargeBean> get_chongzhi_activity();

    @POST("get_chongzhi_no")
    Call<RechargeNoBean> get_chongzhi_no(@Query("money") String money);
}
