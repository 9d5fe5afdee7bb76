/*
 * Holds app-wide state in static fields that any class can read or change without a reference to
 * this object. onCreate stores the application context, so getContext returns null until the
 * application has been created.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口, 保存全局的用户与打开的页面
 */

public class MyApplication extends Application {

    public static UserBean userBean;//当前登录用户
    public static List<Activity> activities = new ArrayList<>();//打开的页面
    public static Context applicationContext;
    public static boolean isLoseLogin = false;//被强制下线
    public static String dev;//友盟设备号

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }

    public static Context getContext() {
        return applicationContext;
    }
}
