/*
 * Runs Retrofit calls asynchronously with an optional loading dialog and closes the dialog when
 * the call returns. Each delivered response is screened for the forced-offline error code, and
 * only then is it handed to the caller's CallBackService. The three methods share this flow: the
 * first post differs from get only in logging the exception before the error toast, and the view
 * overload also disables a view while the request runs. The dialog is held in an instance field
 * that every request resets, so callbacks cancel whichever dialog this instance created last. The
 * callers in this code create a new instance for each request.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBaseString;
import com.lanvenix.org.hk_app_android.eyecheng.common.broadcastReceiver.ForceOfflineBroadCastReceiver;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.RestService;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第二层 服务实现
 */

public class RestServiceImpl implements RestService {

    // 加载框
    Dialog dialog = null;

    public RestServiceImpl() {

    }

    //get请求 带dialogui
    @Override
    public <T> void get(Activity activity, String dialogText, Call<T> call, final CallBackService callBackService) {
        // Cleared first, so a request started without an activity does not cancel a dialog left
        // over from an earlier request on this instance.
        dialog = null;

        //创建加载框
        if (activity != null) {
            dialog = GetDialogUtil.loading(activity, dialogText);
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                try {

                    //取消加载框
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    // A forced-offline response stops here: the broadcast has already been sent
                    // and the caller's onResponse is not called. Non-2xx responses also arrive
                    // here with a null body, and they pass the check.
                    if (!check_errorCode(response)) {
                        return;
                    }
                    //调用用户定义的onResponse方法
                    callBackService.onResponse(call, response);
                } catch (Exception e) {
                    // Any exception from the check or from the caller's onResponse ends as a
                    // generic error toast. The onFailure path has no such guard.
                    GetToastUtil.getError(MyApplication.applicationContext);
                }
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {

                //取消加载框
                if (dialog != null) {
                    dialog.cancel();
                }

                //调用用户定义的onFailure方法
                callBackService.onFailure(call, t);
            }
        });
    }

    //post请求 带dialogui
    @Override
    public <T> void post(Activity activity, String dialogText, Call<T> call, final CallBackService callBackService) {
        dialog = null;
        //创建加载框
        if (activity != null) {
            dialog = GetDialogUtil.loading(activity, dialogText);
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, Response<T> response) {

                try {
                    //取消加载框
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    // Same screening as in get: on forced offline the dialog is already closed and
                    // the caller hears nothing.
                    if (!check_errorCode(response)) {
                        return;
                    }
                    //调用用户定义的onResponse方法
                    callBackService.onResponse(call, response);
                } catch (Exception e) {
                    Log.e("requestError", "requestError" + e.getMessage());
                    GetToastUtil.getError(MyApplication.applicationContext);
                }
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {

                //取消加载框
                if (dialog != null) {
                    dialog.cancel();
                }

                //调用用户定义的onFailure方法
                callBackService.onFailure(call, t);
            }
        });
    }

    @Override
    public <T> void post(Activity activity, String dialogText, Call<T> call, final View view, final CallBackService callBackService) {
        dialog = null;
        //创建加载框
        if (activity != null && dialogText != null) {
            dialog = GetDialogUtil.loading(activity, dialogText);
        }
        if (view != null) {
            // Disabled before enqueue so taps on the view are ignored while the request is in
            // flight.
            view.setClickable(false);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, Response<T> response) {
                try {
                    //取消加载框
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    //恢复view点击
                    if (view != null) {
                        // Re-enabled before the error-code check, so the view becomes usable again
                        // even when the response forces the user offline.
                        view.setClickable(true);
                    }
                    if (!check_errorCode(response)) {
                        return;
                    }

                    //调用用户定义的onResponse方法
                    callBackService.onResponse(call, response);
                } catch (Exception e) {
                    GetToastUtil.getError(MyApplication.applicationContext);
                }
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {

                //取消加载框
                if (dialog != null) {
                    dialog.cancel();
                }
                if (view != null) {
                    // The failure path restores the view as well, so every completed call leaves
                    // it clickable again.
                    view.setClickable(true);
                }

                //调用用户定义的onFailure方法
                callBackService.onFailure(call, t);
            }
        });
    }

    /**
     * Round-trips the body through Gson into BeanBaseString, so any response type that carries an
     * errorCode field can be checked. A null body serializes to "null", parses back to null and
     * passes. The method returns false only for errorCode "100002", after sending a broadcast
     * aimed directly at ForceOfflineBroadCastReceiver through setComponent.
     */
    private <T> boolean check_errorCode(Response<T> response) {

        Gson gson = new Gson();
        BeanBaseString beanBase = gson.fromJson(gson.toJson(response.body()), BeanBaseString.class);
        //强制下线
        // 创建intent
        if (beanBase != null && beanBase.getErrorCode().equals("100002")) {
            //发送广播 activity收到激活广播进行强制下线，并进入登录页面
            Intent intent1 = new Intent("com.example.broadcastpractice.FORCE_OFFLINE");
            intent1.setComponent(new ComponentName(MyApplication.getContext(), ForceOfflineBroadCastReceiver.class));
            MyApplication.applicationContext.sendBroadcast(intent1, null);
            return false;
        }
        return true;
    }
}
