/*
 * Retrofit GET declarations for two goods lists, each paged by a next_id cursor.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.dao;

import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findGoods.FindGoodsBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.findSamllGoods.FindSmallGoodsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FindGoodsDao {

    @GET("fast_express_list")
    Call<FindGoodsBean> fast_express_list(@Query("next_id") int next_id);

    /**
     * Unlike the fast list, next_id here is a String, so the two cursors are not interchangeable.
     */
    @GET("small_express_list")
    Call<FindSmallGoodsBean> small_express_list(@Query("next_id") String next_id);
}
