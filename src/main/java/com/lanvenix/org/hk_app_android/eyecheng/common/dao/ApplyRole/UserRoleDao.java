/*
 * Declares the Retrofit endpoints for role applications. They fetch the roles a user can apply
 * for, the caller's own outlet application and logistics-party details for a given type. They also
 * submit an outlet audit and logistics details. Each method returns an unexecuted Call whose body
 * is parsed into the named bean. The @QueryMap methods send every map entry as a query parameter
 * even though the verb is POST.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.dao.ApplyRole;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.LogisticsDataResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.ScreentoneDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.applyRole.UserMenuBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance that
 * builds this proxy.
 */
public interface UserRoleDao {
   //获取可申请的权限列表
    @POST("get_role_data")
    Call<UserMenuBean> get_role_data();

    //获取个人申请信息
    @POST("get_wangdian_info")
    Call<ScreentoneDataBean> getWangdianInfo();
//网点信息审核接口
    @POST("audit_wangdian_submit")
    Call<BeanBase> auditWangDian(@QueryMap Map<String, String> map);

    //获取物流方信息
    @POST("get_logistics_info")
    Call<LogisticsDataResultBean> get_logistics_info(@Query("type") String type);

    /**
     * 提交物流方信息
     */
    @POST("commit_logistics_info")
    Call<BeanBase> commit_logistics_info(@QueryMap Map<String, String> map);
}
