/*
 * Splash screen that loads the cached user and settings, waits three seconds, then picks where to
 * send the user. The countdown's finish callback reads the userBean field that init filled. With
 * no cached user it opens the login screen. With an IM status of "1" it sets up the IM SDK and
 * logs in, going to the selected menu on success or falling back to auto-login on error. Otherwise
 * it auto-logs in with the newest history entry unless the user logged out. initIM has to run
 * before login_im because it fills the UserInfo id and signature that login_im sends.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.SplashPresenter;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.model.UserInfo;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.SettingBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.his.UserHisItemBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.TimeCountDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.AutoLogin;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.TimeCountUtil;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_start_page)
public class StartPageActivity extends BaseActivity {
    /**
     * Log tag used by the IM listeners and callbacks below.
     */
    String TAG = "StartPageActivity";
    @ViewById
    ImageView iv_start;
    //1.进入app，判断缓存中是否有用户信息
    //2.无用户信息 ——》进入登录界面LoginActivity

    UserBean userBean = null;
    /**
     * Kept in a field so the finish callback can cancel the countdown through it.
     */
    private TimeCountUtil time;

    @AfterViews
    void init() {
        // Loaded once here and read later by the countdown callback and by both IM login
        // callbacks; null means no saved login, which sends the user to the login screen.
        StartPageActivity.this.userBean = SharedPreferencesUtil.getUserInfo(this);
        SharedPreferencesUtil.getSetting(this);
        PublicDataUtil.getPublicDate(this, null);
        // When no setting has been saved, the default is phone = false.
        SettingBean setting = SharedPreferencesUtil.getSetting(this);
        if (setting == null) {
            setting = new SettingBean();
            setting.setPhone(false);
        }
        // Copies the flag into a static on GetConfig so other code can read it without loading
        // settings again.
        GetConfig.isPhone = setting.isPhone();
        time();
    }

    //倒计时结束后根据缓存的用户信息跳转
    public void time() {
        // Runs 3000 ms with a 1000 ms interval; tick is empty, so the only effect is that finish
        // routes the user about three seconds after the views are bound.
        time = new TimeCountUtil(3000L, 1000L, new TimeCountDao() {
            @Override
            public void finish() {
                time.cancel();
                // No cached user means nothing to log in with, so the login screen opens.
                if (userBean == null) {
                    LoginActivity_.intent(StartPageActivity.this).start();
                } else if (userBean.getIm_status() != null && userBean.getIm_status().equals("1")) {
                    // Taken only when im_status is exactly "1"; initIM fills UserInfo with the IM
                    // account and signature, and login_im then logs in with them.
                    initIM();
                    login_im();
                } else {
                    UserHisBean userHis = SharedPreferencesUtil.getUserHis(StartPageActivity.this);
                    // Auto-login needs a non-null, non-empty history and a user not flagged as
                    // logged out; the last entry counts as the newest, so with three entries index
                    // 2 is used.
                    if (userHis != null && !userHis.getList().isEmpty() && !userBean.isLogout()) {
                        //使用最近一次登录的账号自动登录
                        UserHisItemBean bean = userHis.getList().get(userHis.getList().size() - 1);
                        // Logs in again with the phone and password stored in that history entry.
                        new AutoLogin(StartPageActivity.this).login(bean.getPhone(), bean.getPwd());
                    } else {
                        LoginActivity_.intent(StartPageActivity.this).start();
                    }
                }
            }

            @Override
            public void tick(long millisUntilFinished) {
            }
        });
        time.start();
    }

    private void initIM() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        int loglvlDefault = TIMLogLevel.DEBUG.ordinal();
        // Log level comes from the "data" preferences under "loglvl"; if it is absent, the ordinal
        // of TIMLogLevel.DEBUG is used.
        int loglvl = sharedPreferences.getInt("loglvl", loglvlDefault);
        // 初始化SDK基本配置
        InitBusiness.start(getApplicationContext(), loglvl);

        // 初始化TLS登录
        TlsBusiness.init(getApplicationContext());

        // Reads the cached user again rather than the field; the IM account and user signature go
        // into the UserInfo singleton, which login_im reads.
        UserBean userBean = SharedPreferencesUtil.getUserInfo(this);
        if (userBean != null) {
            UserInfo.getInstance().setId(userBean.getIm_account());
            UserInfo.getInstance().setUserSig(userBean.getIm_usersig());
        }

        //获取Presenter
        presenter = new SplashPresenter(new SplashView() {
            @Override
            public void navToHome() {
            }

            @Override
            public void navToLogin() {
            }

            @Override
            public boolean isUserLogin() {
                return false;
            }
        });
        //启动Presenter
        presenter.start();
    }
    /**
     * Holds the SplashPresenter created and started in initIM.
     */
    SplashPresenter presenter;


    private void login_im() {
        // The status and connection listeners only write to the log; they do not change
        // navigation.
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.d(TAG, "receive force offline message");
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "onWifiNeedAuth");
            }
        });


        //设置刷新监听
        RefreshEvent.getInstance().init(userConfig);
        // Each event's init returns the config and it is reassigned each time, so setUserConfig
        // gets the result of all of them; this has to happen before loginIm.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);



        // Uses the id and signature that initIM put into UserInfo.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                UserHisBean userHis = SharedPreferencesUtil.getUserHis(StartPageActivity.this);
                // If IM login fails, the same fallback as the non-IM branch applies: the newest
                // history entry when there is one and the user is not logged out, otherwise the
                // login screen.
                if (userHis != null && !userHis.getList().isEmpty() && !userBean.isLogout()) {
                    //使用最近一次登录的账号自动登录
                    UserHisItemBean bean = userHis.getList().get(userHis.getList().size() - 1);
                    new AutoLogin(StartPageActivity.this).login(bean.getPhone(), bean.getPwd());
                } else {
                    LoginActivity_.intent(StartPageActivity.this).start();
                }
            }

            @Override

            public void onSuccess() {
                GetToastUtil.setLog("====================","onSuccess");
                MessageEvent.getInstance();
                String token = null;
                Log.d(TAG, "refreshed token: " + token);

                if (!TextUtils.isEmpty(token)) {
                    TIMOfflinePushToken param = new TIMOfflinePushToken(169, token);
                    TIMManager.getInstance().setOfflinePushToken(param, null);
                }

                Log.d(TAG, "imsdk env " + TIMManager.getInstance().getEnv());

                // Makes this user the shared MyApplication.userBean that other screens read.
                MyApplication.userBean = StartPageActivity.this.userBean;
                // With no menu selected yet, the id of the first menu_list entry becomes the
                // default.
                if (StartPageActivity.this.userBean.getSelectMenuId() == null) {

                    String selec = StartPageActivity.this.userBean.getMenu_list().get(0).getId();
                    MyApplication.userBean.setSelectMenuId(selec);

                }
                // Navigation is decided by GetDialogUtil from the selected menu id.
                new GetDialogUtil().getTiaoZhuan(MyApplication.userBean.getSelectMenuId(),StartPageActivity.this);
            }
        });
    }
}
