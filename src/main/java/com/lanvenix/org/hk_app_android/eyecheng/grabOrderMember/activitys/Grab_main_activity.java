/*
 * Runs a main screen with a bottom bar of four buttons, each swapping its own fragment into one
 * container, fl_logi_content. The fragments are created on first use and then hidden or shown,
 * never replaced. init sets the role label, wires the bar and opens the home tab, runs one-time
 * setup, and registers a static receiver under grab_tag. That receiver refreshes the unread badge
 * and, depending on push type, either opens a notification screen or logs in again. Child screens
 * report back through onActivityResult by request code, which mostly reloads the order list and
 * switches to the order tab.
 */
package com.lanvenix.org.hk_app_android.eyecheng.grabOrderMember.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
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
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Logi_order_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys.Login_follower_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Used as an Activity despite its base class: it calls getSupportFragmentManager, starts
 * activities for results and overrides onDestroy and onResume.
 */
public class Grab_main_activity extends BaseFragment {
    /**
     * init and setButton dereference these views, so they must be bound to the layout before init
     * runs.
     */
    ImageView iv_setting, iv_tishi, right;
    ImageButton buttom_shouye, buttom_order, buttom_wode, buttom_zhaoche, buttom_genzong;
    LinearLayout ll_jiaose;
    RelativeLayout rl_xiaoxitishi;
    TextView tv_jiaose, tv_bottom_home, tv_bottom_mine, tv_bottom_order, tv_bottom_track;
    /**
     * Each stays null until its tab is first clicked, which is why every use below checks for
     * null.
     */
    Grab_homePage_fragment logi_homePage_fragment;
    Logi_order_fragment logi_order_fragment;
    Cons_menu_new_fragment cons_menu_fragment;
    Login_follower_fragment cons_follower_fragment;
    /**
     * Holds the last button passed to setButton.
     */
    private View currentButton;
    private long mExitTime; //退出
    /**
     * Serves both as the broadcast tag for the receiver and as the fragment tag for all four tabs.
     */
    public static String grab_tag = "grab_main_activity";
    /**
     * Id of the last goods push whose screen was opened; being static, it carries over to later
     * instances, so a repeated message is not shown twice.
     */
    static String messgeId_ = "";
    /**
     * Static so that, across instances, only one receiver is registered; init creates it when null
     * and onDestroy clears it.
     */
    static BroadcastReceiver broadcastReceiver_grab;

    /**
     * When fired, refreshes the unread badge and then re-runs the automatic login.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initMeassgeUnReadNum();
            login();
        }
    };

    /**
     * Order matters: the role label is set first, then initComponents clicks the home tab
     * (creating its fragment), and only then is the push receiver built.
     */
    void init() {
        // The home tab opens first, so goods pushes start enabled.
        GetConfig.SHOWGOODPUSH = true;
        initSelectRole();
        initComponents();
        initConig();
        if (broadcastReceiver_grab == null) {
            broadcastReceiver_grab = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.wtf("UmengMessageService", "我走有货通知了1111");
                    // The bean may be absent; pushType then keeps the default "audit", so a bare
                    // broadcast leads to a fresh login.
                    NotifBean notifBean = (NotifBean) intent.getSerializableExtra("notifBean");
                    initMeassgeUnReadNum();
                    String pushType = "audit";
                    if (notifBean != null) {
                        pushType = notifBean.getPushType();
                    }
                    // A goods push opens the notification screen only if its message id differs
                    // from messgeId_, the home fragment exists and is visible, and
                    // Comm_tongzhi_activity.isOpen is 0. For example, two broadcasts with id "A"
                    // open the screen once.
                    if (pushType.equals("goods_push")) {
                        //有货单
                        Log.wtf("UmengMessageService", "我走有货通知了2222messgeId_==" + messgeId_ + "notifBean.getMessageid()==" + notifBean.getMessageid());
                        if (notifBean.getMessageid() != null && !messgeId_.equals(notifBean.getMessageid())) {
                            Log.wtf("UmengMessageService", "我走有货通知了33333" + (logi_homePage_fragment != null) + "---" + logi_homePage_fragment.isHidden());
                            if (logi_homePage_fragment != null && !logi_homePage_fragment.isHidden()) {
                                if (Comm_tongzhi_activity.isOpen == 0) {
                                    // The id is stored before the screen starts, so any further
                                    // broadcast with the same id is skipped at the earlier check.
                                    messgeId_ = notifBean.getMessageid();
                                    Log.wtf("UmengMessageService", "我走有货通知了4444");
                                    // Request code 212 comes back to onActivityResult, which
                                    // reloads the order list and switches to the order tab.
                                    Comm_tongzhi_activity_.intent(Grab_main_activity.this).extra("notifBean", notifBean).startForResult(212);
                                }
                            }
                        }
                    } else if (pushType.equals("audit")) {
                        // An audit push refreshes the stored user data through login.
                        login();
                    }

                }
            };
            // Registered only when the receiver was just created, so a second init does not
            // register it twice.
            registerBroadcast(this, broadcastReceiver_grab, grab_tag);
        }
    }

    /**
     * Created lazily on the first badge refresh and reused after that.
     */
    BadgeView badge = null;

    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_jiaose:
                // The dialog is given tv_jiaose so it can set the chosen role's label; the select
                // callback here has an empty body.
                new GetDialogUtil().DialogResult_SelectRole(Grab_main_activity.this, tv_jiaose, new SelectRoleFunDao() {
                    @Override
                    public void select(int select_position) {

                    }
                });
                break;
            case R.id.iv_setting:
                SettingActivity_.intent(this).start();
                break;

            case R.id.right:
                // Goods pushes are turned off while the message list is open and turned back on
                // when request 251 returns.
                GetConfig.SHOWGOODPUSH = false;
                MessageActivity_.intent(this).startForResult(251);
                break;
        }
    }

    /**
     * All four listeners follow the same steps: set the push flag, hide every fragment, show or
     * create the tab's fragment, commit, then restyle the bar.
     */
    private void initComponents() {
        buttom_shouye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the home tab sets the flag to true; the other three set it to false.
                GetConfig.SHOWGOODPUSH = true;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Hiding all fragments first means exactly one is visible after the commit.
                hideFragments(transaction);
                if (logi_homePage_fragment != null) {
                    transaction.show(logi_homePage_fragment);
                } else {
                    // Created on first click and added under grab_tag; later clicks show the same
                    // instance, so its state survives tab switches.
                    logi_homePage_fragment = new Grab_homePage_fragment_();
                    transaction.add(R.id.fl_logi_content, logi_homePage_fragment, grab_tag);
                }
                transaction.commit();
                setButton(v);
                // FragmentTransaction.commit is scheduled rather than applied at once, so
                // showImage runs before the fragment has been shown.
                if (logi_homePage_fragment != null) {
                    logi_homePage_fragment.showImage();
                }

            }
        });
        buttom_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetConfig.SHOWGOODPUSH = false;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (logi_order_fragment != null) {
                    transaction.show(logi_order_fragment);
                } else {
                    logi_order_fragment = new Logi_order_fragment_();
                    transaction.add(R.id.fl_logi_content, logi_order_fragment, grab_tag);
                }
                transaction.commit();
                setButton(v);
            }
        });
        buttom_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetConfig.SHOWGOODPUSH = false;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (cons_follower_fragment != null) {
                    transaction.show(cons_follower_fragment);
                } else {
                    cons_follower_fragment = new Login_follower_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_follower_fragment, grab_tag);
                }
                transaction.commit();
                setButton(v);
            }
        });
        buttom_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetConfig.SHOWGOODPUSH = false;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (cons_menu_fragment != null) {
                    transaction.show(cons_menu_fragment);
                } else {
                    cons_menu_fragment = new Cons_menu_new_fragment_();
                    transaction.add(R.id.fl_logi_content, cons_menu_fragment, grab_tag);
                }
                transaction.commit();
                setButton(v);
            }
        });
        // Selects the home tab at startup through its own listener, which creates the home
        // fragment.
        buttom_shouye.performClick();
    }

    /**
     * Clears the selection and text color on all four buttons, then marks v. The role selector
     * shows on every tab except buttom_wode, where the settings icon replaces it.
     */
    private void setButton(View v) {
        buttom_shouye.setSelected(false);
        buttom_order.setSelected(false);
        buttom_genzong.setSelected(false);
        buttom_wode.setSelected(false);
        v.setSelected(true);
        ll_jiaose.setVisibility(View.VISIBLE);
        iv_setting.setVisibility(View.GONE);
        tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        if (v == buttom_shouye) {
            tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_order) {
            tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_genzong) {
            tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_wode) {
            tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_setting.setVisibility(View.VISIBLE);
            ll_jiaose.setVisibility(View.GONE);
        }
        currentButton = v;
    }


    // 隐藏Fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, since hide needs an existing instance.
        if (logi_homePage_fragment != null) {
            transaction.hide(logi_homePage_fragment);
        }
        if (logi_order_fragment != null) {
            transaction.hide(logi_order_fragment);
        }
        if (cons_follower_fragment != null) {
            transaction.hide(cons_follower_fragment);
        }
        if (cons_menu_fragment != null) {
            transaction.hide(cons_menu_fragment);
        }
    }

    /**
     * GetConfig.INITUMENG acts as a static once-only guard: the badge refresh and the update check
     * run while it is 0, and it is then set to 1.
     */
    public void initConig() {
        if (GetConfig.INITUMENG == 0) {
            initMeassgeUnReadNum();
            PublicDataUtil publicDataUtil = new PublicDataUtil();
            publicDataUtil.updateApp(this);
            GetConfig.INITUMENG = 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 141 refreshes the menu fragment's user view; 201 and 251 reload orders
        // only on result 10 or 20; 202 and 212 always reload; 401 reloads only on RESULT_OK.
        switch (requestCode) {
            case 141:
                cons_menu_fragment.initUserView();
                break;
            case 201:
                if (resultCode == 10) {
                    // 运单页不会自己刷新, 刚抢到的运单要重新加载才显示
                    if (logi_order_fragment != null) {
                        logi_order_fragment.initList(true);
                    }
                    // Switches to the order tab through its listener, which creates the order
                    // fragment if needed and restyles the bar.
                    buttom_order.performClick();
                }
                break;

            case 202:
                if (resultCode == 10) {
                    logi_order_fragment.initList(true);
                } else {
                    logi_order_fragment.initList(true);
                }
                break;
            case 251:
                // Returning from the message list turns goods pushes back on and updates the
                // badge, since messages may have been read there.
                GetConfig.SHOWGOODPUSH = true;
                initMeassgeUnReadNum();
                if (resultCode == 20) {
                    if(logi_order_fragment != null){
                        logi_order_fragment.initList(true);
                    }
                    buttom_order.performClick();
                }
                break;
            case 212:
                if(logi_order_fragment != null){
                    logi_order_fragment.initList(true);
                }
                buttom_order.performClick();
                break;
            case 401:
                if(logi_order_fragment != null){
                    if (resultCode == RESULT_OK) {
                        logi_order_fragment.initList(true);
                    }
                }

                break;
        }
    }


    /**
     * Scans the whole menu list and sets the label for each entry whose id matches the selected
     * menu id. With no match the label is unchanged, and with duplicate ids the last match wins.
     */
    public void initSelectRole() {
        //初始化用户默认显示的角色
        String selectMentId = MyApplication.userBean.getSelectMenuId();
        List<MenulistBean> menu_list = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < menu_list.size(); i++) {
            if (selectMentId.equals(menu_list.get(i).getId())) {
                tv_jiaose.setText(menu_list.get(i).getLabel());
            }
        }
    }

    // 自动登录
    public void login() {
        // The login content is "hk/" followed by the device's ANDROID_ID.
        String loginContent = "hk/" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UserDao restClient = GetService.getRestClient(UserDao.class);
        // The credentials come from the current global user, so this only works after an earlier
        // login has stored account and password there.
        final String mobile = MyApplication.userBean.getAccount();
        final String passoword = MyApplication.userBean.getPwd();
        Call<LoginResultBean> call2 = restClient.login(loginContent, "96", mobile, passoword, "0");
        new RestServiceImpl().post(null, null, call2, new CallBackService() {
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
            @Override
            public <T> void onResponse(Call<T> call, Response<T> response) {
                // On error code 0, the new bean gets the same account and password, is saved to
                // preferences and becomes the global user, so the next automatic login can read
                // the credentials again.
                LoginResultBean loginResultBean = (LoginResultBean) response.body();
                if (loginResultBean.getErrorCode() == 0) {
                    UserBean userBean = loginResultBean.getData();
                    userBean.setAccount(mobile);
                    userBean.setPwd(passoword);
                    SharedPreferencesUtil.setUserInfo(Grab_main_activity.this, userBean);
                    MyApplication.userBean = userBean;
                    // The selected role is reset to the first menu entry; tv_jiaose is not updated
                    // here.
                    MyApplication.userBean.setSelectMenuId(userBean.getMenu_list().get(0).getId());
                } else {
                    // Any nonzero error code shows the server's message as a toast and leaves the
                    // current user unchanged.
                    GetToastUtil.getToads(getApplicationContext(), loginResultBean.getMessage());
                }
            }
        });
    }

    private void initMeassgeUnReadNum() {
        if (badge == null) {
            // The badge is attached to the right icon, top-right corner, and
            // PublicDataUtil.getUnReadNum fills in the count.
            badge = new BadgeView(this, right);
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        PublicDataUtil.getUnReadNum(this, badge);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and then clearing the static field lets the next instance's init create
        // and register a new receiver.
        unregisterBroadcast(this, broadcastReceiver_grab);
        broadcastReceiver_grab = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
