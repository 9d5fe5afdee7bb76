package com.lanvenix.org.hk_app_android.eyecheng.common.service;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 第三层 服务
 */

public interface CallBackService {

    //请求成功处理
    <T> void onResponse(Call<T> call, Response<T> response);

    //请求失败处理
    <T> void onFailure(Call<T> call, Throwable t);

}
