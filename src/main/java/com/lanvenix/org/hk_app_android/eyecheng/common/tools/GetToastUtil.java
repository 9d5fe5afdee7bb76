/*
 * Shows short toasts, including two fixed messages for success and network failure, and writes
 * info-level log lines under either a fixed tag or a given one.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示信息
 */

public class GetToastUtil {

    public static void getToads(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //操作成功
    public static void getSuccess(Context context) {
        getToads(context, "操作成功");
    }

    //网络或服务器错误
    public static void getError(Context context) {
        getToads(context, "网络连接失败,请稍后重试");
    }

    /**
     * String.valueOf turns a null text into the word "null", so logging a null value prints that
     * word instead of failing.
     */
    public static void getLog(String text) {
        Log.i("hk_app", String.valueOf(text));
    }

    public static void setLog(String tag, String text) {
        Log.i(tag, String.valueOf(text));
    }
}
