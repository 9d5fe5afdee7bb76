/*
 * Builds Retrofit service proxies from two lazily created Retrofit instances that differ only in
 * timeout: 15 seconds for ordinary calls and 60 for file uploads. Both send requests through
 * TokenInterceptor, use GetApiUrl.URL as base URL and Gson for bodies, and deliver callbacks by
 * posting to the main thread's Handler. The base URL is read when each instance is first built, so
 * later changes to GetApiUrl.URL are not picked up.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.service;

import android.os.Handler;
import android.os.Looper;

import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 第一层 创建接口: Retrofit + Gson, 请求签名, 回调在主线程
 */

public class GetService {

    private static Retrofit restRetrofit;
    private static Retrofit fileRetrofit;

    public static <T> T getRestClient(Class<T> clazz) {
        if (restRetrofit == null) {
            restRetrofit = build(15);
        }
        // create runs on every call, so each call returns a new proxy over the same shared client.
        return restRetrofit.create(clazz);
    }

    //上传文件 超时更长
    public static <T> T getRestFileClient(Class<T> clazz) {
        if (fileRetrofit == null) {
            fileRetrofit = build(60);
        }
        return fileRetrofit.create(clazz);
    }

    private static Retrofit build(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(GetApiUrl.URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }
}
