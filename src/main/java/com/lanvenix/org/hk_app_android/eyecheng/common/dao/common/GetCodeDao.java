/*
 * Retrofit endpoint that requests a verification code for a phone number. The type value is
 * forwarded unchanged, and the reply is parsed into CodeResultBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.seccode.CodeResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetCodeDao {
    /**
     * 获取验证码
     */
    @POST("get_auth_code")
    public Call<CodeResultBean> get_auth_code(@Query("phone")String phone, @Query("type")String type);

}
