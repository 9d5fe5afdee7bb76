/*
 * Settings screen whose rows open other screens, switch a phone setting and end the session. init
 * shows or hides rows based on the user's selected menu id and binds tb_set_call to the stored
 * setting. click routes each row and asks for confirmation before account removal and logout.
 * clearDevice and remove each post a request and then start the login screen and finish the given
 * activity, whatever the outcome. Only a zero errorCode also closes the other tracked activities
 * and clears MyApplication.userBean.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.WebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.addressManager.ContactListActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.identification.IdentificationActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.SettingBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.base.BeanBase;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.dao.UmengDao;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.CancelButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.ConfirmButton;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.LogiCarLocateActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.LoginActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.activitys.ModifyPwdActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewById
    RelativeLayout rl_identification;

    @ViewById
    RelativeLayout rl_car_dingwei;

    @ViewById
    ToggleButton tb_set_call;

    @ViewById
    View dingwei_line;

    @AfterViews
    void init() {
        // Menu ids "500", "600" and "700" hide the identification row; any other id leaves its
        // layout visibility unchanged.
        if (MyApplication.userBean.getSelectMenuId().equals("500") || MyApplication.userBean.getSelectMenuId().equals("600") || MyApplication.userBean.getSelectMenuId().equals("700"))
            rl_identification.setVisibility(View.GONE);

        // Only menu id "300" shows rl_car_dingwei together with dingwei_line; every other id hides
        // both.
        if (MyApplication.userBean.getSelectMenuId().equals("300")) {
            rl_car_dingwei.setVisibility(View.VISIBLE);
            dingwei_line.setVisibility(View.VISIBLE);

        } else {
            rl_car_dingwei.setVisibility(View.GONE);
            dingwei_line.setVisibility(View.GONE);
        }

        // The checked state is set before the listener is attached, so loading the stored value
        // does not trigger a write.
        tb_set_call.setChecked(SharedPreferencesUtil.getSetting(this).isPhone());
        tb_set_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh SettingBean with only the phone flag set is saved, and GetConfig.isPhone
                // is updated in the same step so the static flag matches the stored setting.
                SettingBean bean = new SettingBean();
                bean.setPhone(isChecked);
                GetConfig.isPhone = isChecked;
                SharedPreferencesUtil.setSetting(SettingActivity.this, bean);
            }

        });
    }

    /**
     * Every id listed here calls click, and the switch has a case for each of them.
     */
    @Click({R.id.rl_identification, R.id.rl_modify_pwd, R.id.rl_message_setting, R.id.btn_exit, R.id.rl_remove_passport, R.id.rl_legal_provisions
            , R.id.rl_contact_list, R.id.rl_car_dingwei})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_car_dingwei:
                LogiCarLocateActivity_.intent(this).start();
                break;
            //认证
            case R.id.rl_identification:
                IdentificationActivity_.intent(this).start();
                break;
            //修改密码
            case R.id.rl_modify_pwd:
                Intent intent = new Intent(this, ModifyPwdActivity_.class);
                startActivityForResult(intent, MODIFY_PWD_REQUEST_CODE);
                break;

            //警讯设置
            case R.id.rl_message_setting:
                MessageSettingActivity_.intent(this).start();
                break;

            case R.id.rl_contact_list:
                Intent intent1 = new Intent(this, ContactListActivity_.class);
                intent1.putExtra("type", "setting");
                startActivityForResult(intent1, CONTACT_LIST_REQUEST_CODE);
                break;

            case R.id.rl_remove_passport:
                // Account removal runs only after the user confirms; cancel does nothing and
                // leaves the screen as it is.
                GetDialogUtil.normalDialog(this, "提示", "注销后您将无法使用本平台,确定注销？", "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                remove(SettingActivity.this);
                            }
                        },
                        new CancelButton() {
                            @Override
                            public void cancel() {

                            }
                        });

                break;

            //退出登录
            case R.id.btn_exit:

                GetDialogUtil.normalDialog(this, "提示", "确定要退出该账户吗？", "确定", "取消",
                        new ConfirmButton() {
                            @Override
                            public void confirm() {
                                clearDevice(SettingActivity.this);
                            }
                        },
                        new CancelButton() {
                            @Override
                            public void cancel() {

                            }
                        });

                break;
            case R.id.rl_legal_provisions:

                WebViewActivity.toIntent(this, GetApiUrl.zhucexieyi);

                break;
        }
    }

    /**
     * Static so any screen can log out through it; activity serves as the context for saving user
     * info and is the screen finished at the end. The request sends the current account, so a null
     * MyApplication.userBean throws here. That exception, like any other thrown while the call is
     * built or posted, is caught and ignored, and the caller stays on its screen.
     */
    public static void clearDevice(final Activity activity) {
        try {


            Call<BeanBase> call = GetService.getRestClient(UmengDao.class).logout(MyApplication.userBean.getAccount());
            new RestServiceImpl().post(null, null, call, new CallBackService() {
                @Override
                public <T> void onResponse(Call<T> call, Response<T> response) {
                    BeanBase base = (BeanBase) response.body();
                    // On errorCode 0 the user is saved with the logout flag set before userBean is
                    // cleared; on any other code the user is saved unchanged.
                    if (base.getErrorCode() == 0) {

                        // Finish every activity except the last one
                        for (int i = 0; i < MyApplication.activities.size() - 1; i++) {
                            // With four tracked activities, indices 0 to 2 are finished and index
                            // 3 stays; with zero or one the loop does not run.
                            MyApplication.activities.get(i).finish();
                        }
                        MyApplication.userBean.setLogout(true);
                        SharedPreferencesUtil.setUserInfo(activity, MyApplication.userBean);
                        MyApplication.userBean = null;
                    } else {
                        SharedPreferencesUtil.setUserInfo(activity, MyApplication.userBean);
                    }
                    // Runs for every response, so the login screen opens and the caller finishes
                    // even when the server refused the logout.
                    LoginActivity_.intent(activity).start();
                    activity.finish();
                }

                @Override
                public <T> void onFailure(Call<T> call, Throwable t) {
                    // On a network failure the user is saved without the logout flag, and the
                    // login screen still opens.
                    SharedPreferencesUtil.setUserInfo(activity, MyApplication.userBean);
                    LoginActivity_.intent(activity).start();
                    activity.finish();
                }
            });
        } catch (Exception e) {


        } finally {


        }


    }

    /**
     * Request codes for the two screens that click starts for a result.
     */
    private static final int MODIFY_PWD_REQUEST_CODE = 1;
    private static final int CONTACT_LIST_REQUEST_CODE = 2;

    /**
     * Posts the account-removal request. Success closes every tracked activity but the last, as
     * clearDevice does, and clears userBean without saving it or setting the logout flag. A
     * non-zero errorCode shows the server's message. In every case, failure included, the login
     * screen opens and activity finishes.
     */
    private void remove(final Activity activity) {
        Call<BeanBase> beanBaseCall = GetService.getRestClient(UserDao.class).remove();
        new RestServiceImpl().post(null, null, beanBaseCall, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                BeanBase beanBase = (BeanBase) response.body();
                if (beanBase.getErrorCode() == 0) {
                    for (int i = 0; i < MyApplication.activities.size() - 1; i++) {
                        MyApplication.activities.get(i).finish();
                    }
                    MyApplication.userBean = null;
                } else {
                    GetToastUtil.getToads(activity, beanBase.getMessage());
                }
                LoginActivity_.intent(activity).start();
                activity.finish();
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
                LoginActivity_.intent(activity).start();
                activity.finish();
            }
        });
    }
}
