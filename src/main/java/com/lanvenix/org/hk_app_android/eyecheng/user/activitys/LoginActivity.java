/*
 * Runs the login screen. It validates the phone and password, posts the encrypted password
 * together with a device id, and on success stores the returned user, records the credentials in a
 * local login history, uploads the push device token and jumps to the page for the selected menu.
 * When the screen first opens, it shows a privacy dialog if consent was never given or the app's
 * version code has changed. Agreeing initializes the Umeng push and share SDKs; refusing finishes
 * every tracked activity and exits. The field `user` and MyApplication.userBean hold the shared
 * user state, and MyApplication.dev, set when push registration succeeds, is the token that
 * uploadDeviceNumber sends.
 */
package com.lanvenix.org.hk_app_android.eyecheng.user.activitys;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.bean.login.ImUserInfoBean;
import com.lanvenix.org.hk_app_android.chat.model.UserInfo;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.UmengDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PwdEncryptUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.umeng.MyPushIntentService;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.AppUtil;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyDialog;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.PrivacyPolicyActivity;
import com.lanvenix.org.hk_app_android.eyecheng.privacy.SPUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.adapter.User_login_his_adapter;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.AdapterRefresh;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.xiaomi.MiPushRegistar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_login)
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @ViewById
    TextView title;

    @ViewById
    View log;
    @ViewById
    AutoCompleteTextView logPhone;
    @ViewById
    EditText logPwd;
    @ViewById
    TextView logReg;
    @ViewById
    TextView logForgetPwd;
    /**
     * Stays null when there is no saved history, and in that case the phone field gets no
     * drop-down adapter.
     */
    UserHisBean userHisBean = null;
    /**
     * Starts as the shared singleton, is replaced by the server's user object after a successful
     * login, and is the object later saved and published as MyApplication.userBean.
     */
    UserBean user = UserBean.getInstance();
    @ViewById
    TextView operation;

    @AfterViews
    void init() {
        // The privacy check runs first, so the dialog shows over the screen before the history is
        // loaded.
        checkPrivacy();
        userHisBean = SharedPreferencesUtil.getUserHis(this);
        if (userHisBean != null) {
            // Each map holds "phone" and "pwd"; the adapter only displays "phone" (in
            // R.id.tv_tel), while "pwd" is kept so a chosen entry can fill the password too.
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < userHisBean.getList().size(); i++) {
                UserHisItemBean item = userHisBean.getList().get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("phone", item.getPhone());
                map.put("pwd", item.getPwd());
                list.add(map);
            }

            loginAdapter = new User_login_his_adapter(this, list, R.layout.act_def_login, new String[]{"phone"}, new int[]{R.id.tv_tel}, new AdapterRefresh() {
                @Override
                public void refreshData(String phone) {
                    // Only the phone is set on this item, and it is passed with the flag true;
                    // after a successful login the same method gets false with a full item.
                    UserHisItemBean item = new UserHisItemBean();
                    item.setPhone(phone);
                    SharedPreferencesUtil.setUserInfoHis(LoginActivity.this, item, true);
                    // Removes every map whose phone matches from the list the adapter was built
                    // on, so the next adapter no longer contains it.
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> stringObjectMap = list.get(i);
                        if (stringObjectMap.get("phone").equals(phone)) {
                            list.remove(i);
                        }
                    }
                    //下拉框显示的是适配器过滤时复制的列表, 换新的适配器才不再提供删掉的号码
                    loginAdapter = new User_login_his_adapter(LoginActivity.this, list, R.layout.act_def_login, new String[]{"phone"}, new int[]{R.id.tv_tel}, this);
                    logPhone.setAdapter(loginAdapter);
                }
            });
            logPhone.setAdapter(loginAdapter);
            //选中登录记录后填入手机号和密码
            logPhone.setOnItemClickListener((parent, view, position, id) -> {
                // The item comes from the parent's current (filtered) data, so the position is
                // taken from the drop-down and not from the original list.
                Map<String, Object> itemAtPosition = (Map<String, Object>) parent.getItemAtPosition(position);
                logPhone.setText((CharSequence) itemAtPosition.get("phone"));
                logPwd.setText((CharSequence) itemAtPosition.get("pwd"));
            });
        }
    }

    User_login_his_adapter loginAdapter;

    /**
     * The login button only sends a request when check() returns true; the other two buttons just
     * open their screens.
     */
    @Click({R.id.log, R.id.logForgetPwd, R.id.logReg})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.logForgetPwd:
                FindPasswordActivity_.intent(LoginActivity.this).start();
                break;
            case R.id.logReg:
                RegisteredActivity_.intent(LoginActivity.this).start();
                break;
            case R.id.log:
                if (check()) {
                    login(logPhone.getText().toString(), logPwd.getText().toString());
                }
                break;
        }
    }

    public boolean check() {
        // Delegates to LoginVal with both fields; a false result stops login before any request is
        // made.
        return com.lanvenix.org.hk_app_android.eyecheng.user.validate.LoginVal.LoginVal(getApplicationContext(), logPhone, logPwd);
    }

    public void login(final String mobile, final String pwd) {
        // For example, a millisecond clock of 1234 gives "android_1234"; the same value is set
        // again on the user returned by the server.
        final String identifiers = "android_" + System.currentTimeMillis();
        user.setIdentifiers(identifiers);
        // Publishes the user with the new identifiers before the request, so the global is set
        // even while the response is pending.
        MyApplication.userBean = user;

        // The device id is sent as "hk/" followed by the ANDROID_ID.
        String mac = "hk/" + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        UserDao restClient = GetService.getRestClient(UserDao.class);
        // Only the encrypted form is sent and later stored in the user, while the plain text goes
        // to the login history.
        String passoword = PwdEncryptUtil.getEncryptPwd(pwd);
        Call<LoginResultBean> call = restClient.login(mac, "96", mobile, passoword, "0");
        new RestServiceImpl().post(LoginActivity.this, "登录中", call, log, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                LoginResultBean bean = (LoginResultBean) response.body();
                // An error code of 0 means the login succeeded; any other code shows the server's
                // message and changes nothing else.
                if (bean.getErrorCode() == 0) {
                    user = bean.getData();
                    // Reset to 0 here; uploadDeviceNumber sets it to 1 once the server accepts the
                    // device token.
                    GetConfig.INITUMENG = 0;
                    MyApplication.isLoseLogin = false;
                    user.setAccount(mobile);
                    user.setPwd(passoword);
                    user.setIdentifiers(identifiers);
                    user.setLogout(false);
                    UserBean userInfo = SharedPreferencesUtil.getUserInfo(LoginActivity.this);
                    if (userInfo != null) {
                        // The same account keeps its saved menu selection, while a different
                        // account or no saved user falls back to the first menu, which requires
                        // menu_list to be non-empty.
                        if (userInfo.getAccount().equals(mobile)) {
                            user.setSelectMenuId(userInfo.getSelectMenuId());
                        } else {
                            user.setSelectMenuId(user.getMenu_list().get(0).getId());
                        }
                    } else {
                        user.setSelectMenuId(user.getMenu_list().get(0).getId());
                    }
                    SharedPreferencesUtil.setUserInfo(LoginActivity.this, user);
                    MyApplication.userBean = user;

                    //编辑登录记录
                    UserHisItemBean itemBean = new UserHisItemBean();
                    itemBean.setPhone(mobile);
                    itemBean.setPwd(pwd);
                    // Flag false adds or updates this phone with its password in the history used
                    // by the drop-down.
                    SharedPreferencesUtil.setUserInfoHis(LoginActivity.this, itemBean, false);

                    //设置消息设置
                    SharedPreferencesUtil.setMessageSetting(LoginActivity.this);
                    SharedPreferencesUtil.setIdentificationInfo(LoginActivity.this);

                    //上传友盟设备号
                    uploadDeviceNumber();
                    // The token upload is asynchronous, so navigation does not wait for it to
                    // finish.
                    new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), LoginActivity.this);
                } else {
                    GetToastUtil.getToads(getApplicationContext(), bean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getToads(getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * Fetches the IM account and signature for the phone and stores them in both the UserInfo
     * singleton and `user`. With im_status "1" it logs in to IM, which navigates when done;
     * otherwise it registers Mi push (on Xiaomi devices, in the main process only) and navigates
     * directly.
     */
    public void get_im_uid(String phone) {
        UserDao restClient = GetService.getRestClient(UserDao.class);
        Call<ImUserInfoBean> call = restClient.qcloud_get_usersig(phone);
        new RestServiceImpl().post(LoginActivity.this, null, call, log, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                ImUserInfoBean bean_im = (ImUserInfoBean) response.body();
                if (bean_im.getErrorCode() == 0) {
                    UserInfo.getInstance().setId(bean_im.getAccount());
                    UserInfo.getInstance().setUserSig(bean_im.getUsersig());
                    user.setIm_account(bean_im.getAccount());
                    user.setIm_usersig(bean_im.getUsersig());
                    // After a login MyApplication.userBean is the same object as `user`, so it
                    // already carries the fields set just above.
                    if (MyApplication.userBean.getIm_status().equals("1")) {
                        login_im();
                    } else {
                        if (Build.MANUFACTURER.equals("Xiaomi")) {
                            if (shouldMiInit()) {
                                MiPushClient.registerPush(getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                            }
                        }
                        new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), LoginActivity.this);
                    }
                } else {
                    Log.e(TAG, "onResponse: " + bean_im.getMessage());
                    Log.e(TAG, "onResponse: " + bean_im.getErrorCode());
                    GetToastUtil.getToads(getApplicationContext(), bean_im.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                Log.e(TAG, "onResponse: " + e.toString());
                Log.e(TAG, "onResponse: " + e.getMessage());
                GetToastUtil.getToads(getApplicationContext(), e.getMessage());
            }
        });
    }


    //以下为防止两次退出App的代码
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The window is 2000 ms. Because exitTime starts at 0, the first press always shows the
        // toast; a second press 1500 ms later kills the process, while one 2500 ms later shows the
        // toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // This ends the whole process, not just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 登录IM
     */
    private void login_im() {
        // Uses the id and signature that get_im_uid stored in UserInfo; whether IM login fails or
        // succeeds, the user is still sent on to the menu page.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                GetToastUtil.setLog("====================", s);
                GetToastUtil.getToads(LoginActivity.this.getApplicationContext(), "IM登录失败" + i);
                new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), LoginActivity.this);
            }

            @Override
            public void onSuccess() {
                MessageEvent.getInstance();

                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    if (shouldMiInit()) {
                        MiPushClient.registerPush(getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                    }
                }

                String token = "";
                if (!TextUtils.isEmpty(token)) {
                    TIMOfflinePushToken param = new TIMOfflinePushToken(169, token);
                    TIMManager.getInstance().setOfflinePushToken(param, null);
                }
                // Saved again because get_im_uid put the IM account and signature on `user` after
                // the first save.
                SharedPreferencesUtil.setUserInfo(LoginActivity.this, user);//保存数据
                MyApplication.userBean = user;
                new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(), LoginActivity.this);
            }
        });
    }

    /**
     * 判断当前是否运行在主进程中,xiaomi相关
     */
    private boolean shouldMiInit() {
        // Returns true only when this process's entry has the package name as its process name,
        // which is the default main process.
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These preference keys hold the consent flag and the version code at which the dialog was
     * last answered.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    private boolean isCheckPrivacy = false;
    private long currentVersionCode;
    private long versionCode;

    //检查隐私弹窗
    private void checkPrivacy() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        // The stored version defaults to 0, so an install that never answered the dialog always
        // differs from the current version.
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0l);
        //版本号变化，重新提示隐私政策
        //从未提示过，提示隐私政策
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        // For example, if consent is stored as true at version 5 and the app is now version 6, the
        // dialog shows again.
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacy = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tipsMsg = getResources().getString(R.string.privacy_tips);
        String key = getResources().getString(R.string.privacy_tips_key);
        // privacy_tips must contain privacy_tips_key; the three spans below all cover exactly that
        // substring.
        int keyIndex = tipsMsg.indexOf(key);
        SpannableString spannableString = new SpannableString(tipsMsg);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), keyIndex, keyIndex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Size 18 with true is measured in dip, so the link text scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), keyIndex, keyIndex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //查看隐私政策
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, keyIndex, keyIndex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the tap background.
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableString);
        //获取屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(lp);
        //拒绝使用
        btnExit.setOnClickListener(v -> {
            dialog.dismiss();
            // Refusing saves the version but keeps the flag false, so the dialog shows again on
            // the next launch.
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode);
            SPUtil.put(this, SP_PRIVACY, false);
            // Every activity in MyApplication.activities is finished before System.exit stops the
            // process.
            for (Activity activity : MyApplication.activities) {
                activity.finish();
            }
            System.exit(0);
        });
        //同意使用
        btnEnter.setOnClickListener(v -> {
            dialog.dismiss();
            // Agreeing stores the flag true at this version, so the dialog stays hidden until the
            // version code changes.
            SPUtil.put(this, SP_VERSION_CODE, currentVersionCode);
            SPUtil.put(this, SP_PRIVACY, true);
            //友盟初始化
            if (UMUtils.isMainProgress(this)) {  //判断是否在主进程当中
                new Thread(() -> {
                    //子线程-友盟推送初始化
                    initUmengPush();
                }).start();
            } else {  //不在主进程中
                initUmengPush();
            }
            //友盟分享初始化
            initUmengShare();
        });
    }

    /**
     * Sends the push device token with the account and "1"; it relies on initUmengPush having
     * stored a token in MyApplication.dev.
     */
    private void uploadDeviceNumber() {
        final UmengDao mUmengDao = GetService.getRestClient(UmengDao.class);
        Call<BeanBase> call = mUmengDao.commit_device_token(MyApplication.dev, MyApplication.userBean.getAccount(), "1");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase bean = (BeanBase) response.body();
                if (bean.getErrorCode() == 0) {
                    // INITUMENG stays 0 if the server rejects the token or the call fails.
                    GetConfig.INITUMENG = 1;
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable e) {
                GetToastUtil.getToads(getApplicationContext(), e.getMessage());
            }
        });
    }

    public void initUmengPush() {
        // Initializes Umeng for a phone device type before PushAgent is used, with logging
        // switched on.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        //日志管理
        UMConfigure.setLogEnabled(true);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e("success", "友盟推送注册成功");
                // The stored token is what uploadDeviceNumber later sends to the server.
                MyApplication.dev = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                //注册失败
                Log.e("fail", "友盟推送注册失败：" + s + s1);
            }
        });
        // Incoming push messages are delivered to MyPushIntentService.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        MiPushRegistar.register(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
    }

    public void initUmengShare() {
        // Registers the WeChat and QQ app credentials with the share SDK.
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
