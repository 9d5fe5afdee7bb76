package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 运力发布（旧版）
 */
public interface YunLiDao {

    @POST("yunli_add_deal")
    Call<BeanBase> yunli_add_deal(@QueryMap Map<String, String> map);
}
