/*
 * Retrofit endpoint that POSTs goods_type_id, merchandise_id and insurance_limit as URL query
 * parameters to get_insurance_message, returning an unexecuted Call that yields a
 * PremiumResultBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.dao;

import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium.PremiumResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PremiumDao {
    /**
     * 获取保费
     */
    @POST("get_insurance_message")
    Call<PremiumResultBean> get_insurance_message(@Query("goods_type_id") String goods_type_id,
                                                  @Query("merchandise_id") String merchandise_id,
                                                  @Query("insurance_limit") String insurance_limit
    );
}
