/*
 * Retrofit interface of three parameter-less POSTs: get_referral_count, set_fenxiang, and
 * get_joint_share_info, which parses a ShareShareCarOrderBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.share.ShareResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.share.ShareShareCarOrderBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ShareDao {
    @POST("get_referral_count")
    Call<ShareResultBean> get_referral_count();

    @POST("set_fenxiang")
    Call<BeanBase> set_fenxiang();



    @POST("get_joint_share_info")
    Call<ShareShareCarOrderBean> get_joint_share_info();
}
