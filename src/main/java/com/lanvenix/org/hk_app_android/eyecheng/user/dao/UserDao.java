package com.lanvenix.org.hk_app_android.eyecheng.user.dao;

import com.lanvenix.org.hk_app_android.chat.bean.login.ImUserInfoBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UpdateDataBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for account operations. Every call is a POST with its arguments sent as URL
 * query parameters, except passwords, which go in a form body. register expects the password
 * already encrypted, as RegisteredActivity does with PwdEncryptUtil.
 */
public interface UserDao {
    /**
     * Login sends the device token and app version along with the mobile, password and uid.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResultBean> login(@Query("device_token") String token, @Query("app_version") String app_version,
                                @Query("mobile") String mobile, @Field("pwd") String pwd, @Query("uid") String uid);

    /**
     *
     * @param oldpwd 旧密码
     * @param newpwd 新密码
     */
    @FormUrlEncoded
    @POST("edit_pwd")
    Call<BeanBase> edit_pwd(@Field("old_pwd")String oldpwd,@Field("new_pwd")String newpwd);


    /**
     * @param pwd  密码(加密后)
     * @param mobile 手机号
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("register")
    Call<BeanBase> register(@Field("pwd")String pwd,@Query("mobile")String mobile,@Query("code")String code);


    /**
     * @param pwd  密码
     * @param mobile 手机号
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("find_pwd")
    Call<BeanBase> find_pwd(@Field("pwd")String pwd,@Query("mobile")String mobile,@Query("code")String code);


    /**
     * 给腾讯用的userSig
     * @param userid 当前用户id
     */
    @POST("qcloud_get_usersig")
    Call<ImUserInfoBean> qcloud_get_usersig(@Query("userid")String userid);

    /**
     * 注销
     */
    @POST("remove")
    Call<BeanBase> remove();

    /**
     * 更新
     */
    @POST("app_update")
    Call<UpdateDataBean> app_update();
}
