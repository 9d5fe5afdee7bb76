/*
 * Retrofit interface for the online-shop endpoints. Each method maps to a POST on a relative path
 * and returns an unexecuted Call whose body is parsed into the given bean, so a caller must
 * enqueue or execute it. The status read and write take no parameters, while the list and
 * receipt-confirm calls send their arguments as URL query parameters.
 */
package com.lanvenix.org.hk_app_android.eyecheng.screentone.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.order.OrderBaseResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.screentone.bean.service.ServiceBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScreentoneDao {

    /**
     * 网店状态查看
     */
    @POST("get_wangdian_status")
    Call<ServiceBean> get_wangdian_status();

    /**
     * 网店状态设置
     */
    @POST("set_wangdian_status")
    Call<BeanBase> set_wangdian_status();
    /**
     * 网店订单列表
     */

    @POST("wangdian_lists")
    Call<OrderBaseResultBean> wangdian_lists(@Query("nextid") String nextid, @Query("type") String type, @Query("format_order_id") String format_order_id);
    /**
     * 网店订单列表(验真码验证)
     */
    @POST("wangdian_lists")
    Call<OrderBaseResultBean> wangdian_lists_yanzeng(@Query("nextid") String nextid, @Query("check_code") String check_code, @Query("type") String type);

    /**
     * 网店手动确定收货
     */

    @POST("wangdian_confirmshouhuo")
    Call<BeanBase> wangdian_confirmshouhuo(@Query("order_id") String order_id, @Query("status") String status);

}
