/*
 * Retrofit POST declarations for car records: a paged list, delete, lookup, commit, the driver's
 * car, coordinate updates, the capacity list and a pre-add check. All arguments go in the query
 * string.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarCommBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.capacity.TransportCapacityListResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarInfoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CarDao {

    /**
     * next_id is an int cursor, so paging continues by passing a value taken from the previous
     * page.
     */
    @POST("get_car_list")
    Call<CarBean> get_car_list(@Query("next_id") int next_id);

    @POST("delete_car")
    Call<BeanBase> delete_car(@Query("id") String id);


    /**
     * Overloads one endpoint; this form sends the numeric id as the query key id.
     */
    @POST("get_car_info")
    Call<CarInfoBean> get_car_info(@Query("id") int id);

    /**
     * Same endpoint as the id form, but sends the key number instead, so the server receives a
     * plate string rather than an id.
     */
    @POST("get_car_info")
    Call<CarInfoBean> get_car_info(@Query("number") String number);


    @POST("commit_car_info")
    Call<BeanBase> commit_car_info(@QueryMap Map<String, String> map);


    @POST("driver_car")
    Call<CarCommBean> driver_car();

    /**
     * Latitude and longitude are passed as strings, so callers format the numbers themselves.
     */
    @POST("update_car_coordinate")
    Call<BeanBase> update_car_coordinate(@Query("car_number") String car_number, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 运力操作
     */

    @POST("get_capacity_list")
    Call<TransportCapacityListResultBean> get_capacity_list();

    /**
     * Takes no arguments and returns only the base result, so it reports success or failure
     * without data.
     */
    @POST("add_car_check")
    Call<BeanBase> add_car_check();


}
