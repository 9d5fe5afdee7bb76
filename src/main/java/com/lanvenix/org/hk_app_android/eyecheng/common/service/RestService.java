package com.lanvenix.org.hk_app_android.eyecheng.common.service;

import android.app.Activity;
import android.view.View;

import retrofit2.Call;

/**
 * 第二层 服务
 */

public interface RestService {

    //get请求 带dialogui
    public <T> void get(Activity activity, String dialogText, Call<T> call, CallBackService callBackService);

    //post请求 带dialogui
    public <T> void post(Activity activity, String dialogText, Call<T> call, CallBackService callBackService);

    //post请求 带dialogui，请求期间禁止点击view
    public <T> void post(Activity activity, String dialogText, Call<T> call, View view, CallBackService callBackService);
}
