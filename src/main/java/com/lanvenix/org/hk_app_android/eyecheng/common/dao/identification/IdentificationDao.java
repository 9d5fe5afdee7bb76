/*
 * Retrofit endpoints for identity verification. One reads the current verification record with
 * GET. The other submits a new record with utype, number and name as query parameters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.identification;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.identification.IdentificationDataResultBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only the read uses GET. Its body is parsed into IdentificationDataResultBean, while the submit
 * returns a plain BeanBase.
 */
public interface IdentificationDao {
    /**
     * 获取身份认证
     */
    @GET("get_identification_info")
    Call<IdentificationDataResultBean> get_identification_info();

    /**
     * 添加个人认证信息
     */
    @POST("add_identification_info")
    Call<BeanBase> add_identification_info(@Query("utype")String utype, @Query("number")String number, @Query("name")String name);
}
