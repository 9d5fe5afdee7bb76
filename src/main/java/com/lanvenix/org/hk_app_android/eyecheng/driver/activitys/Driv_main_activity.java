package com.lanvenix.org.hk_app_android.eyecheng.driver.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.car.CarCommBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectRoleFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.car.CarDataBean;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.dao.CarDao;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 司机 主页面
 */
public class Driv_main_activity extends BaseFragment {

    ImageView right, iv_setting,iv_tishi;
    LinearLayout ll_jiaose;
    TextView tv_jiaose, tv_bottom_home, tv_bottom_track, tv_bottom_mine;
    ImageButton buttom_shouye, buttom_genzong, buttom_wode;
    RelativeLayout rl_xiaoxitishi;

    /**
     * This one tag is used both to register the broadcast and as the fragment tag for all three
     * tabs.
     */
    public static String driv_tag = "driv_main_activity";

    //订单主界面
    Driv_order_fragment driv_order_fragment;
    //跟踪界面
    Login_follower_fragment cons_follower_fragment;
    //我的界面
    Cons_menu_new_fragment cons_menu_fragment;
    //广播使用类
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Each broadcast refreshes the unread badge and logs in again with the stored account and
        // password.
        @Override
        public void onReceive(Context context, Intent intent) {

            initMeassgeUnReadNum();
            login();
        }
    };


    /**
     * initComponents ends by simulating a tap on the home tab, so the order fragment is added
     * before initConig runs.
     */
    void init() {
        initSelectRole();     //初始化角色选择
        initComponents();    //初始化组件
        initConig();         //初始化配置
        registerBroadcast(this,broadcastReceiver,driv_tag);
    }

    void click(View view) {

        switch (view.getId()) {
            //点击跳转到页面
            case R.id.right:
                MessageActivity_.intent(Driv_main_activity.this).startForResult(100);
                break;

            //点击弹出对话框
            case R.id.ll_jiaose:
                new GetDialogUtil().DialogResult_SelectRole(Driv_main_activity.this, tv_jiaose, new SelectRoleFunDao() {
                    @Override
                    public void select(int position) {

                    }
                });
                break;

            //点击跳转到设置页面
            case R.id.iv_setting:
                SettingActivity_.intent(Driv_main_activity.this).start();
                break;
        }
    }

    /**
     * 设置底部的控件，监听事件
     */
    private void initComponents() {
        buttom_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tab hides all existing fragments, then shows its own fragment. The
                // fragment is added on the first visit and kept afterwards, never replaced.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (driv_order_fragment != null) {
                    transaction.show(driv_order_fragment);
                } else {
                    driv_order_fragment = new Driv_order_fragment_();
                    transaction.add(R.id.fl_logi_content, driv_order_fragment, driv_tag);
                }
                transaction.commit();

                setButton(view);
                if (driv_order_fragment != null) {
                    // The banner images are requested again on every tap of the home tab.
                    driv_order_fragment.showImage();
                }
            }
        });
        buttom_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (cons_follower_fragment != null) {
                    transaction.show(cons_follower_fragment);
                } else {
                    cons_follower_fragment = new Login_follower_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_follower_fragment, driv_tag);
                }
                transaction.commit();
                setButton(view);
            }
        });
        buttom_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (cons_menu_fragment != null) {
                    transaction.show(cons_menu_fragment);
                } else {
                    cons_menu_fragment = new Cons_menu_new_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_menu_fragment, driv_tag);
                }
                transaction.commit();
                setButton(view);
            }
        });

        //模拟点击底部第一个的点击事件
        buttom_shouye.performClick();
    }

    private View currentButton;

    /**
     * Clears all three tabs and then highlights one. The settings icon shows and the role selector
     * hides only on the mine tab.
     */
    private void setButton(View view) {
        buttom_shouye.setSelected(false);
        buttom_genzong.setSelected(false);
        buttom_wode.setSelected(false);
        tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        iv_setting.setVisibility(View.GONE);
        ll_jiaose.setVisibility(View.VISIBLE);
        view.setSelected(true);
        if (view == buttom_shouye) {
            tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (view == buttom_genzong) {
            tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (view == buttom_wode) {
            tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_setting.setVisibility(View.VISIBLE);
            ll_jiaose.setVisibility(View.GONE);
        }
        currentButton = view;
    }

    /**
     * 隐藏所有fragment.
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (driv_order_fragment != null) {
            transaction.hide(driv_order_fragment);
        }
        if (cons_follower_fragment != null) {
            transaction.hide(cons_follower_fragment);
        }
        if (cons_menu_fragment != null) {
            transaction.hide(cons_menu_fragment);
        }
    }

    /**
     * 初始化配置
     */
    public void initConig() {
        initListDriver();
        //是否已经初始化了配置
        if (GetConfig.INITUMENG == 0) {
            initMeassgeUnReadNum();
            new PublicDataUtil().updateApp(this);
            GetConfig.INITUMENG = 1;

        }
    }

    /**
     * 初始化车辆，保存车辆的车牌号
     */

    public void initListDriver(){
        CarDao carDao = GetService.getRestClient(CarDao.class);
        Call<CarCommBean> result = carDao.driver_car();
        new RestServiceImpl().post(null, null, result, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                CarCommBean carBean = (CarCommBean) response.body();
                // The plate number is saved under the account, with position upload turned on,
                // only when the body is non-null, errorCode is 0 and data is present. Failures are
                // ignored.
                if (carBean != null && carBean.getErrorCode()==0){
                    if (carBean.getData()!=null){
                        CarDataBean carDataBean = new CarDataBean();
                        carDataBean.setNumber(carBean.getData().getNumber());
                        carDataBean.setUploadPosition(true);
                        SharedPreferencesUtil.setCarLocation(Driv_main_activity.this, MyApplication.userBean.getAccount(), carDataBean);
                    }
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {

            }
        });
    }

    /**
     * 点击之后的回调的跳转使用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 202 refreshes the order list whatever the result. Code 261 refreshes only on
        // RESULT_OK or 30, and code 271 only on RESULT_OK.
        switch (requestCode) {
            //消息点击的回调
            case 100:
                initMeassgeUnReadNum();
                break;

            //更改角色的回调
            case 141:
                // cons_menu_fragment is set only after the mine tab has been opened at least once.
                cons_menu_fragment.initUserView();
                break;

            //更改运单状态设置的跳转
            case 202:
                if (resultCode == 10) {
                    driv_order_fragment.initList(true);
                } else {
                    driv_order_fragment.initList(true);
                }
                break;

            //重新发布任务的跳转
            case 261:
                if (resultCode == RESULT_OK || resultCode == 30) {
                    driv_order_fragment.initList(true);
                }
                break;

            //司机点击查看详情回调
            case 271:
                if (resultCode == RESULT_OK) {
                    driv_order_fragment.initList(true);
                }
                break;
        }
    }

    /**
     * 初始化选择角色的选项
     */
    public void initSelectRole() {
        String selectMenuId = MyApplication.userBean.getSelectMenuId();
        List<MenulistBean> menulist = MyApplication.userBean.getMenu_list();
        // The label comes from the menu entry whose id matches the selected id. If no entry
        // matches, the text stays unchanged.
        for (int i = 0; i < menulist.size(); i++) {
            if (selectMenuId.equals(menulist.get(i).getId())) {
                tv_jiaose.setText(menulist.get(i).getLabel());
            }
        }
    }

    /**
     * 登录
     */
    public void login() {
        // The device id is "hk/" followed by the device's ANDROID_ID.
        String deviceId = "hk/" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        UserDao dao = GetService.getRestClient(UserDao.class);
        String mobile = MyApplication.userBean.getAccount();
        String passoword = MyApplication.userBean.getPwd();
        Call<LoginResultBean> result = dao.login(deviceId, "96", mobile, passoword, "0");

        new RestServiceImpl().post(null, null, result, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                LoginResultBean changepassRequestBean = (LoginResultBean) response.body();
                // The stored account and password are copied onto the returned user before it is
                // saved and made current. The selected role resets to the first menu entry, which
                // must exist.
                if (changepassRequestBean.getErrorCode() == 0) {           //如果没有错误，保存用户信息
                    UserBean userBean = changepassRequestBean.getData();
                    userBean.setAccount(mobile);
                    userBean.setPwd(passoword);
                    SharedPreferencesUtil.setUserInfo(Driv_main_activity.this, userBean);
                    MyApplication.userBean = userBean;
                    MyApplication.userBean.setSelectMenuId(userBean.getMenu_list().get(0).getId());
                } else {
                    GetToastUtil.getToads(getApplicationContext(), changepassRequestBean.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    BadgeView badge = null;

    /**
     * 初始化未读信息的数量
     */
    private void initMeassgeUnReadNum() {
        // The badge is created once on the message icon and reused by later calls.
        if (badge == null) {
            badge = new BadgeView(this, right);
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        PublicDataUtil.getUnReadNum(this, badge);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes the activity directly. It always goes through the double-press check
        // in exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private long exitTime = 0;

    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms calls clearDevice: a press at 0 ms then one at 1500 ms clears the device, but a
        // second press at 2500 ms shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            PublicDataUtil.clearDevice(this);
        }
    }
    @Override
    protected void onDestroy()
    {
        // Unregisters the receiver that init registered, before super.onDestroy runs.
        unregisterBroadcast(this,broadcastReceiver);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
