/*
 * Retrofit endpoints that load the current user's profile and update it. The update sends
 * nickname, email, qq, phone and img_id as query parameters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.common;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserInfoResultBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoDao {
    @POST("get_user_info")
    public Call<UserInfoResultBean> get_user_info();

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null field sends no
     * value at all.
     */
    @POST("update_user_info")
    public Call<BeanBase> update_user_info(@Query("nickname")String nicknamel, @Query("email")String email, @Query("qq")String qq, @Query("phone")String phone, @Query("img_id")String img_id);
}
