/*
 * On receiving the broadcast, marks the login as lost, saves the current user with its logout flag
 * set, clears the user from MyApplication, finishes every tracked activity, shows a toast and
 * opens the login screen in a fresh task. Saving needs an open activity as its context, so the
 * save is skipped when no activity is tracked.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.broadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * 强制下线广播(服务器返回100002时由RestServiceImpl发出): 标记用户已退出, 关闭所有页面, 回到登录页
 */
public class ForceOfflineBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyApplication.isLoseLogin = true;
        // The loop below works on this copy, so it isn't affected if the shared list changes while
        // activities finish.
        List<Activity> activities = new ArrayList<>(MyApplication.activities);
        //保存退出状态, 下次启动不再自动登录
        if (MyApplication.userBean != null && !activities.isEmpty()) {
            MyApplication.userBean.setLogout(true);
            SharedPreferencesUtil.setUserInfo(activities.get(activities.size() - 1), MyApplication.userBean);
        }
        MyApplication.userBean = null;
        for (Activity activity : activities) {
            activity.finish();
        }
        GetToastUtil.getToads(context, "登录已失效，请重新登录");
        LoginActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
    }
}
