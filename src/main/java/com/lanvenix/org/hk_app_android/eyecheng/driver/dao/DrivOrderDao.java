/*
 * Retrofit interface for the driver order list; each call POSTs to driver_order and parses the
 * reply into DrivOrderBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.driver.dao;

import com.lanvenix.org.hk_app_android.eyecheng.driver.bean.order.DrivOrderBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DrivOrderDao {
    //司机待抢订单
    @POST("driver_order")
    Call<DrivOrderBean> driver_order(@Query("nextid") String nextid);
}
