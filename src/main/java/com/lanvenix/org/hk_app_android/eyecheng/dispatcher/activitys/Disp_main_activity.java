/*
 * Hosts a three-tab screen in which buttom_shouye, buttom_genzong and buttom_wode each bring one
 * lazily created fragment into R.id.fl_logi_content and hide the others, while setButton restyles
 * the bottom bar to match. On start the role label is filled from MyApplication.userBean and the
 * tabs are wired, with the first one clicked. A once-per-process setup also runs, and a receiver
 * is registered under disp_tag. Each broadcast refreshes the unread badge on the right icon and
 * logs in again with the stored account, replacing MyApplication.userBean. Activity results
 * refresh fragments by request code, and back presses use a two-press exit.
 */
package com.lanvenix.org.hk_app_android.eyecheng.dispatcher.activitys;

import android.app.Activity;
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
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(resName = "an_order_main_activity")
public class Disp_main_activity extends BaseFragment {
    /**
     * Used both when registering broadcastReceiver and as the tag for all three fragments, so the
     * fragments are reached through their fields rather than by tag lookup.
     */
    public static String disp_tag = "disp_main_activity";

    @ViewById(resName = "buttom_shouye")
    ImageButton buttom_shouye;
    @ViewById(resName = "buttom_genzong")
    ImageButton buttom_genzong;
    @ViewById(resName = "buttom_wode")
    ImageButton buttom_wode;
    @ViewById(resName = "tv_bottom_home")
    TextView tv_bottom_home;

    @ViewById(resName = "tv_bottom_track")
    TextView tv_bottom_track;

    @ViewById(resName = "tv_bottom_mine")
    TextView tv_bottom_mine;

    @ViewById(resName = "iv_tishi")
    ImageView iv_tishi;

    @ViewById(resName = "rl_xiaoxitishi")
    RelativeLayout rl_xiaoxitishi;
    //设置按钮
    @ViewById(resName = "iv_setting")
    ImageView iv_setting;
    @ViewById(resName = "right")
    ImageView right;
    @ViewById(resName = "ll_jiaose")
    LinearLayout ll_jiaose;
    @ViewById(resName = "tv_jiaose")
    TextView tv_jiaose;
    /**
     * Tab fragments stay null until their tab is first clicked, and hideFragments and the
     * listeners test for that. onActivityResult calls into disp_order_fragment and
     * cons_menu_fragment directly, so they must already exist when it runs.
     */
    Disp_order_fragment disp_order_fragment;
    Login_follower_fragment cons_follower_fragment;
    Cons_menu_new_fragment cons_menu_fragment;
    /**
     * Every broadcast delivered here refreshes the badge count and then re-runs login(), which
     * replaces MyApplication.userBean when it succeeds.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initMeassgeUnReadNum();
            //刷新用户菜单
            login();

        }
    };
    /**
     * Created on the first initMeassgeUnReadNum call and reused afterwards, so every refresh goes
     * to the same badge on the right icon.
     */
    BadgeView badge = null;
    private View currentButton; // 当前按钮
    /**
     * Time in ms of the last back press that showed the exit toast. 0 means none yet, so the first
     * press always shows it.
     */
    private long exitTime = 0;

    @AfterViews
    void init() {

        //用户角色默认显示   角色list
        initSelectRole();
        initComponents();
        initConig();
        registerBroadcast(this, broadcastReceiver, disp_tag);
    }

    /**
     * A single handler serves three views, told apart by id: right opens messages, ll_jiaose opens
     * the role dialog given tv_jiaose, and iv_setting opens settings.
     */
    @Click(resName = {"right", "ll_jiaose", "iv_setting"})
    void click(View view) {
        int id = view.getId();
        if (id == R.id.right) {
            //用户菜单消息
            MessageActivity_.intent(this).start();
        } else if (id == R.id.ll_jiaose) {
            //角色选择
            new GetDialogUtil().DialogResult_SelectRole(this, tv_jiaose, new SelectRoleFunDao() {
                @Override
                public void select(int position) {
                }
            });
        } else if (id == R.id.iv_setting) {
            SettingActivity_.intent(this).start();
        }

    }

    /**
     * Each tab listener follows the same steps: begin a transaction, hide every created fragment,
     * show this tab's fragment or create and add it on first use, commit, then call setButton. The
     * listeners are set before the closing buttom_shouye.performClick(), which calls the first
     * listener directly, so the disp_order_fragment field is set by the time init continues.
     */
    private void initComponents() {
        buttom_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                // The first click creates and adds the fragment, and later clicks only show the
                // same instance, so switching tabs does not rebuild it.
                if (disp_order_fragment != null) {
                    transaction.show(disp_order_fragment);
                } else {
                    disp_order_fragment = new Disp_order_fragment_();
                    transaction.add(R.id.fl_logi_content, disp_order_fragment, disp_tag);
                }
                transaction.commit();
                setButton(v);
                // disp_order_fragment is set on both paths above, so showImage runs on every visit
                // to this tab, including the first.
                if (disp_order_fragment != null) {
                    disp_order_fragment.showImage();
                }
            }
        });

        buttom_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (cons_follower_fragment != null) {
                    transaction.show(cons_follower_fragment);
                } else {
                    cons_follower_fragment = new Login_follower_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_follower_fragment, disp_tag);
                }
                transaction.commit();
                setButton(v);
            }
        });
        buttom_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (cons_menu_fragment != null) {
                    transaction.show(cons_menu_fragment);
                } else {
                    cons_menu_fragment = new Cons_menu_new_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_menu_fragment, disp_tag);
                }
                transaction.commit();
                setButton(v);
            }
        });
        //默认选择首页
        buttom_shouye.performClick();
    }

    /**
     * Makes v the only selected tab. All three buttons are first cleared and all three labels set
     * to bottom_font_normal, then only the label matching v gets bottom_font_selected. By default
     * ll_jiaose is visible and iv_setting hidden, and only buttom_wode swaps them. Example:
     * tapping buttom_genzong highlights only tv_bottom_track and keeps ll_jiaose shown.
     */
    private void setButton(View v) {
        buttom_shouye.setSelected(false);
        buttom_genzong.setSelected(false);
        buttom_wode.setSelected(false);
        v.setSelected(true);

        //判断是设置图标
        ll_jiaose.setVisibility(View.VISIBLE);
        iv_setting.setVisibility(View.GONE);

        tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));


        if (v == buttom_shouye) {
            tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));

        } else if (v == buttom_genzong) {

            tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_wode) {

            tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_setting.setVisibility(View.VISIBLE);
            ll_jiaose.setVisibility(View.GONE);
        }
        currentButton = v;
    }

    /**
     * Hides only fragments that were already created, since a null field means that tab was never
     * opened. The caller then shows or adds the chosen one in the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (disp_order_fragment != null) {
            transaction.hide(disp_order_fragment);
        }
        if (cons_follower_fragment != null) {
            transaction.hide(cons_follower_fragment);
        }
        if (cons_menu_fragment != null) {
            transaction.hide(cons_menu_fragment);
        }
    }

    /**
     * Guarded by the static GetConfig.INITUMENG flag. While it is 0, the badge is loaded and
     * PublicDataUtil.updateApp runs, then the flag becomes 1. A later instance of this activity in
     * the same process therefore skips both unless something resets the flag.
     */
    public void initConig() {
        if (GetConfig.INITUMENG == 0) {
            initMeassgeUnReadNum();
            new PublicDataUtil().updateApp(this);
            GetConfig.INITUMENG = 1;
        }

    }

    /**
     * Dispatches on request code. 271 refreshes the order list only on RESULT_OK, while 202 calls
     * initList(true) whatever the result code. 141 calls initUserView on cons_menu_fragment, which
     * is non-null only once buttom_wode has been clicked. disp_order_fragment is always set after
     * init.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 271:
                if (resultCode == Activity.RESULT_OK) {
                    disp_order_fragment.initList(true);
                }
                break;
            case 141:
                //消息返回
                cons_menu_fragment.initUserView();
                break;
            case 202:
                if (resultCode == 10) {
                    disp_order_fragment.initList(true);
                } else {
                    disp_order_fragment.initList(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets tv_jiaose to the label of the menu entry whose id equals the selected menu id. Every
     * entry is checked, so with duplicate ids the last match wins, and with no match the text
     * stays unchanged. Example: with ids "3" and "7" and a selection of "7", the second label is
     * shown. getSelectMenuId() must not be null, because equals is called on it.
     */
    public void initSelectRole() {
        //----------------------选择菜单Menu
        String menuId = MyApplication.userBean.getSelectMenuId();
        List<MenulistBean> menulistBeans = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < menulistBeans.size(); i++) {
            if (menuId.equals(menulistBeans.get(i).getId())) {
                tv_jiaose.setText(menulistBeans.get(i).getLabel());
            }
        }
    }

    /**
     * Signs in again with the account and pwd kept in MyApplication.userBean and a device id made
     * of "hk/" plus the ANDROID_ID setting. The result arrives through the CallBackService passed
     * to RestServiceImpl.post.
     */
    public void login() {
        //独立于设备的标识号
        String android_id = "hk/" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Account and pwd are held in final locals because onResponse swaps in a new userBean and
        // must copy them onto it.
        final UserDao userService = GetService.getRestClient(UserDao.class);
        final String mobile = MyApplication.userBean.getAccount();
        final String passoword = MyApplication.userBean.getPwd();
        Call<LoginResultBean> module = userService.login(android_id, "96", mobile, passoword, "0");

        RestServiceImpl rsi = new RestServiceImpl();
        rsi.post(null, null, module, new CallBackService() {

            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // Only errorCode 0 replaces the user. Any other code shows the returned message as
                // a toast and leaves MyApplication.userBean as it was.
                LoginResultBean result = (LoginResultBean) response.body();
                if (result.getErrorCode() == 0) {
                    // The returned user gets the captured credentials back so the saved and
                    // in-memory copies can feed the next login(). It also gets its first menu
                    // entry as the selected menu, so getMenu_list() must not be empty.
                    UserBean userBean = result.getData();
                    //手机号，密码
                    userBean.setAccount(mobile);
                    userBean.setPwd(passoword);
                    //保存用户信息
                    SharedPreferencesUtil.setUserInfo(Disp_main_activity.this, userBean);
                    //为Myapplication.userBean赋值
                    MyApplication.userBean = userBean;
                    //初始化，一个角色情况   没有暂存的Menu
                    MyApplication.userBean.setSelectMenuId(userBean.getMenu_list().get(0).getId());

                } else {
                    GetToastUtil.getToads(getApplicationContext(), result.getMessage());
                }

            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    /**
     * Creates the badge once, anchored top-right on the right icon, and passes it to
     * PublicDataUtil.getUnReadNum on every call, including each broadcast.
     */
    private void initMeassgeUnReadNum() {
        if (badge == null) {
            badge = new BadgeView(this, right);
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        PublicDataUtil.getUnReadNum(this, badge);
    }

    /**
     * Back is handed to exit() without calling super.onKeyDown, so the platform's default back
     * handling is not started from this key-down. Other keys pass through to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Two-press exit with a 2000 ms window. Example: with exitTime 0, a press at 10,000 ms gives a
     * gap of 10,000, so the toast shows and exitTime becomes 10,000. A press at 11,500 gives
     * 1,500, which is not over 2000, so PublicDataUtil.clearDevice runs. A press at 12,500 instead
     * would show the toast again and restart the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            //清除客户单信息
            PublicDataUtil.clearDevice(Disp_main_activity.this);
        }
    }

    /**
     * Unregisters the receiver that init registered, so it is not kept past this activity, before
     * the base class tears down.
     */
    @Override
    protected void onDestroy() {
        unregisterBroadcast(this, broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
