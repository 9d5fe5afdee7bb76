/*
 * Logs a user in from an Activity. It encrypts the password, posts it together with a device key
 * and, on success, completes the returned UserBean with the account, the encrypted password and a
 * new identifiers value. It then picks a default menu, saves the user to SharedPreferences and
 * MyApplication.userBean, records login history and navigates through GetDialogUtil.getTiaoZhuan.
 * get_im_uid fetches IM credentials into UserInfo and the user field, then either logs in to IM or
 * navigates straight away, depending on im_status. The user field is set only on login's success
 * path, so get_im_uid needs an earlier successful login on the same instance.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanvenix.org.hk_app_android.chat.bean.login.ImUserInfoBean;
import com.lanvenix.org.hk_app_android.chat.model.UserInfo;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 通用登陆处理
 */

public class AutoLogin {

    private static final String TAG = "LoginActivity";

    // 登录用户
    private UserBean user;
    // 上下文
    private Activity context;

    /**
     * The activity given here supplies the preferences, toasts, navigation and system services
     * used by every callback.
     */
    public AutoLogin(Activity activity) {
        this.context = activity;
    }

    public void login(String account, String pwd) {
        // 获取id
        String identifiers = "android_" + System.currentTimeMillis();
        //获取设备ID
        String DeviceKey = "hk/" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        UserDao userBiz = GetService.getRestClient(UserDao.class);

        // The encrypted form is what is sent here and also what is stored on the user, through
        // finalPwd.
        String pwd1 = PwdEncryptUtil.getEncryptPwd(pwd);

        Call<LoginResultBean> call = userBiz.login(DeviceKey, "96",
                account, pwd1, "0");

        final String finalPwd = pwd1;
        // The activity is null, so RestServiceImpl shows no loading dialog despite the text.
        new RestServiceImpl().post(null, "登录中", call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Any exception here, such as one from a null body on a non-2xx reply, is caught
                // by RestServiceImpl and shown as the generic error toast.
                LoginResultBean resultBean = (LoginResultBean) response.body();
                if (resultBean.getErrorCode() == 0) {
                    // 获取实体类
                    user = resultBean.getData();
                    // 成功之后初始化要使用的友盟对象
                    GetConfig.INITUMENG = 0;
                    MyApplication.isLoseLogin = false;
                    // 保存本地
                    // 账号
                    user.setAccount(account);
                    // 密码
                    user.setPwd(finalPwd);
                    //设置id
                    user.setIdentifiers(identifiers);
                    //存储本地文件 及  全局
                    UserBean userHis = SharedPreferencesUtil.getUserInfo(context);
                    // The previous menu selection is reused only when the saved user has the same
                    // account. A different or first-time account gets the id of the first entry in
                    // menu_list.
                    if (userHis != null) {
                        if (userHis.getAccount().equals(account)) {
                            //赋值自动选定的默认菜单ID
                            user.setSelectMenuId(userHis.getSelectMenuId());
                        } else {
                            //赋值自动选定的默认菜单ID
                            user.setSelectMenuId(user.getMenu_list().get(0).getId());
                        }
                    } else {
                        //赋值自动选定的默认菜单ID
                        user.setSelectMenuId(user.getMenu_list().get(0).getId());
                    }

                    // Saved to preferences and then made global; MyApplication.userBean is what
                    // TokenInterceptor reads for uid and identifiers from now on.
                    SharedPreferencesUtil.setUserInfo(context, user);
                    MyApplication.userBean = user;

                    //存储登录历史
                    UserHisItemBean userHisItemBean = new UserHisItemBean();
                    // The history entry stores the account under phone, together with the pwd
                    // argument as received by login.
                    userHisItemBean.setPhone(account);
                    userHisItemBean.setPwd(pwd);
                    SharedPreferencesUtil.setUserInfoHis(context, userHisItemBean, false);

                    // 设置消息免打扰设置

                    SharedPreferencesUtil.setMessageSetting(context);

                    // 获取认证数据
                    SharedPreferencesUtil.setIdentificationInfo(context);

                    // Navigation uses the menu id chosen above.
                    new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), context);
                } else { // 存在获取标志位存在失败情况
                    // Any non-zero errorCode shows the server's message and returns to
                    // LoginActivity_, just as a network failure does.
                    GetToastUtil.getToads(context, resultBean.getMessage());
                    LoginActivity_.intent(context).start();
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                GetToastUtil.getToads(context, t.getMessage());
                LoginActivity_.intent(context).start();
            }
        });
    }

    //get_usersig 数据
    public void get_im_uid(String uid) {
        // Unlike login, this passes the activity with a null dialogText, so the post overload
        // shows no loading dialog.
        UserDao userDao = GetService.getRestClient(UserDao.class);
        Call<ImUserInfoBean> call = userDao.qcloud_get_usersig(uid);
        new RestServiceImpl().post(context, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ImUserInfoBean bean = (ImUserInfoBean) response.body();
                if (bean.getErrorCode() == 0) {
                    // The UserInfo singleton holds the id and signature that login_im reads when
                    // it calls LoginBusiness.loginIm.
                    UserInfo.getInstance().setId(bean.getAccount());
                    UserInfo.getInstance().setUserSig(bean.getUsersig());
                    //数据存入uesrBean IM方面的用户信息
                    user.setIm_account(bean.getAccount());
                    user.setIm_usersig(bean.getUsersig());

                    // When im_status is "1", login_im takes over and navigates on both success and
                    // error. Any other value skips IM login, registers Xiaomi push where that
                    // applies and navigates straight away.
                    if (MyApplication.userBean.getIm_status().equals("1")) {
                        login_im();
                    } else {
                        // Exact, case-sensitive match on the manufacturer string; shouldMiInit
                        // then limits registration to the main process.
                        if (Build.MANUFACTURER.equals("Xiaomi")) {
                            if (shouldMiInit()) {
                                MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                            }
                        }
                        new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), context);
                    }
                } else {
                    Log.e(TAG, "onResponse: " + bean.getMessage());
                    Log.e(TAG, "onResponse: " + bean.getErrorCode());
                    GetToastUtil.getToads(context, bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                Log.e(TAG, "onResponse: " + t.toString());
                Log.e(TAG, "onResponse: " + t.getMessage());
                GetToastUtil.getToads(context, t.getMessage());
            }
        });
    }

    private void login_im() {
        // Both outcomes end on the menu page, so an IM failure only shows a toast with its code.
        // On success the user, now carrying the IM account and signature, is saved again and
        // reassigned to MyApplication.userBean before navigating.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {//回调
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                GetToastUtil.setLog("====================", desc);
                GetToastUtil.getToads(context, "IM登录失败" + code);
                new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), context);
            }

            @Override
            public void onSuccess() {
                // Called for its side effect of setting up the message listener; the returned
                // instance is not kept.
                MessageEvent.getInstance(); //注册消息监听
                //推送
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    if (shouldMiInit()) {
                        MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                    }
                }

                String token = null;
                if (!TextUtils.isEmpty(token)) {
                    TIMOfflinePushToken param = new TIMOfflinePushToken(169L, token);
                    TIMManager.getInstance().setOfflinePushToken(param, null);
                }

                //获取全局信息  获取 IM账号 密码
                //存储账号 密码
                SharedPreferencesUtil.setUserInfo(context, user);
                //赋值给userbean
                MyApplication.userBean = user;
                //跳转到主页
                new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), context);
            }
        });
    }

    /**
     * Returns true only when a running process has this process's pid and its name equals the
     * package name, which means the code is running in the app's main process. If the list has no
     * such entry, the result is false.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
