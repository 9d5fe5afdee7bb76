/*
 * Sends an asynchronous GET with the longitude and latitude to the wgs_to_bd endpoint under
 * GetApiUrl.MAP_URL. The raw OkHttp Response goes to the supplied callback. Failures are only
 * logged, so the callback never runs on failure, and the method itself always returns null.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.util.Log;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ConvertLocationUtil {

    public static PositionBean doConvert(double longitude, double latitude,
            final ConvertLocationCallBack convertLocationCallBack) {
        // A new OkHttpClient is created for each conversion call.
        OkHttpClient okHttpClient = new OkHttpClient();
        // 创建一个Request
        Request request = new Request.Builder()
                .get().header("Connection", "keep-alive")
                .url(GetApiUrl.MAP_URL
                        + "/api/eyecheng/wgs_to_bd?longitude="
                        + longitude + "&latitude=" + latitude).build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(ConvertLocationUtil.class.getName(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on OkHttp's background callback thread. The callback receives an unread
                // Response, and OkHttp expects that response's body to be closed.
                convertLocationCallBack.callBack(response);
            }
        });
        return null;
    }

    /**
     * This is the only way results leave doConvert, because the return value is always null.
     */
    public interface ConvertLocationCallBack {
        void callBack(Response response);
    }

}
