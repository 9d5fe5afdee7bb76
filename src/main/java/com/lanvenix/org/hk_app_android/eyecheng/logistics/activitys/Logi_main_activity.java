/*
 * Hosts a five-tab bottom navigation screen that swaps fragments into the fl_logi_content
 * container, with a title bar whose title, icons and role switcher change per tab. When the views
 * are ready, init looks up the current role label, wires the tab listeners, selects the home tab,
 * starts location and the update check once per process, and registers a broadcast receiver under
 * logi_tag. Each tab creates its fragment on first use and afterward only hides and shows it, so
 * the fragment fields double as "already added" markers. Broadcasts refresh the unread badge and
 * may open a notification screen, log in again or show a hint dot. Results from launched screens
 * come back through onActivityResult to reload lists or switch tabs, and GetConfig.SHOWGOODPUSH is
 * a shared flag that tab changes, dialogs and results keep rewriting.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.activitys;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.chat.ui.ConversationActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.Comm_tongzhi_activity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.ScanResultActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.PositionBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.ScanBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.LoginResultBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.MenulistBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.user.UserBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.CallBackService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.GetService;
import com.lanvenix.org.hk_app_android.eyecheng.common.service.serviceImpl.RestServiceImpl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.DialogSwitchRole;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetConfig;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetDialogUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetJumpRole;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.GetToastUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.PublicDataUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.SharedPreferencesUtil;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.location.GetLocation;
import com.lanvenix.org.hk_app_android.eyecheng.common.zxing.app.CaptureActivity;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.OrderDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectRoleFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses getSupportFragmentManager, startActivity and the lifecycle callbacks below, so the
 * BaseFragment superclass must supply activity behaviour plus registerBroadcast and
 * unregisterBroadcast.
 */
public class Logi_main_activity extends BaseFragment {

    @ViewById
    ImageButton buttom_shouye;
    @ViewById
    ImageButton buttom_order;
    @ViewById
    ImageButton buttom_zhaoche;
    @ViewById
    ImageButton buttom_genzong;
    @ViewById
    ImageButton buttom_wode;

    @ViewById
    TextView tv_bottom_home;
    @ViewById
    TextView tv_bottom_order;
    @ViewById
    TextView tv_bottom_car;
    @ViewById
    TextView tv_bottom_track;
    @ViewById
    TextView tv_bottom_mine;

    @ViewById
    ImageView iv_im_message;
    @ViewById
    ImageView iv_scan;
    @ViewById
    ImageView iv_setting;

    @ViewById
    TextView tv_jiaose;
    @ViewById
    LinearLayout ll_jiaose;
    @ViewById
    RelativeLayout rl_xiaoxitishi;
    @ViewById
    LinearLayout ll_right;

    @ViewById
    TextView tv_add_record;

    @ViewById
    LinearLayout ll_switch_role;

    /**
     * Each fragment field stays null until its tab is first clicked; hideFragments and the tab
     * listeners rely on that null check to choose between add and show.
     */
    Logi_homePage_fragment logi_homePage_fragment;
    Logi_order_fragment logi_order_fragment;
    TransportCapacityFragment transportCapacityFragment;
    LgstOrderTrackFragmentWebView lgstOrderTrackFragmentWebView;
    Cons_menu_new_fragment logi_menu_fragment;

    /**
     * Last view passed to setButton; the broadcast receiver only opens a notification screen while
     * this is buttom_shouye.
     */
    private View currentButton;

    private static final String TAG = "logi_main_activity";

    /**
     * Serves both as the key for registering the broadcast receiver and as the tag for every
     * fragment added, so all five fragments share one tag.
     */
    public static String logi_tag = "logi_main_activity";
    /**
     * REQUEST_CODE_SCAN returns the scanner text, and REQUEST_CODE_SCAN_RESULT comes back from the
     * result screen opened after a successful scan.
     */
    private static final int REQUEST_CODE_SCAN = 50;
    private static final int REQUEST_CODE_ORDER_DETAIL = 401;
    private static final int REQUEST_CODE_SCAN_RESULT = 301;
    @ViewById
    ImageView right;

    @ViewById
    TextView tv_title;

    @ViewById
    ImageView iv_tishi;

    /**
     * The back key is consumed by exit() and returns false without calling super, so back never
     * closes the screen directly; other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击返回退出
     */
    private long exitTime = 0;

    /**
     * Two back presses within 2000 ms count as exit; for example, a press at 10000 with exitTime 0
     * shows the toast and records 10000, and a press at 11500 (gap 1500) clears SHOWGOODPUSH and
     * calls clearDevice, while a press at 12500 would show the toast again and restart the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            GetConfig.SHOWGOODPUSH = false;
            PublicDataUtil.clearDevice(Logi_main_activity.this);
        }
    }


    /**
     * Created lazily in initMeassgeUnReadNum and attached to the right view, so every later
     * refresh reuses the same badge.
     */
    BadgeView badge = null;

    /**
     * True between onResume and onPause; the receiver checks it so the notification screen is only
     * launched while this screen is in the foreground.
     */
    private boolean isShow = true;

    /**
     * Order matters: initSelectRole runs first because it may restart the app when
     * MyApplication.userBean is null, and initComponents then reads that bean through setButton;
     * the receiver is registered last, once the home fragment it logs already exists.
     */
    @AfterViews
    void init() {
        initSelectRole();
        initComponents();
        initConig();
        registerBroadcast(this, broadcastReceiver, logi_tag);
    }

    /**
     * 点击事件
     */
    @Click(value = {R.id.iv_setting, R.id.iv_im_message, R.id.ll_jiaose, R.id.tv_consignor, R.id.tv_logistics, R.id.tv_screentone, R.id.iv_scan, R.id.right, R.id.tv_add_record})
    void click(View v) {
        //获取SharedPreferences对象
        Context ctx = Logi_main_activity.this;
        // The flag lives in a private preferences file of the same name and defaults to false,
        // which makes the three role entries show DialogSwitchRole instead of jumping straight to
        // the other role.
        SharedPreferences sp = ctx.getSharedPreferences("isSwitchRoleAlert",
                Context.MODE_PRIVATE);
        boolean isSwitchRoleAlert = sp.getBoolean("isSwitchRoleAlert", false);
        switch (v.getId()) {
            case R.id.iv_setting:
                SettingActivity_.intent(this).start();
                break;
            case R.id.iv_im_message:
                Intent intent = new Intent(this, ConversationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_jiaose:
                // The role dialog writes the chosen label into tv_jiaose; the callback only clears
                // SHOWGOODPUSH.
                new GetDialogUtil().DialogResult_SelectRole(this, tv_jiaose, new SelectRoleFunDao() {
                    @Override
                    public void select(int position) {
                        GetConfig.SHOWGOODPUSH = false;
                    }
                });
                break;
            case R.id.tv_consignor:
                // With the flag set, GetJumpRole switches directly using the role code "100"; of
                // the three role codes, only the "300" callback below sets SHOWGOODPUSH back to
                // true.
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(this, "100", new GetJumpRole.SelectSuccess() {
                        @Override
                        public void select() {
                            GetConfig.SHOWGOODPUSH = false;
                        }
                    });
                } else {
                    // Without the flag, the dialog gets the target role name first and the current
                    // role name second, which is the same "车主" in all three cases.
                    DialogSwitchRole.getDialog(this, "货主", "车主");
                }
                break;
            case R.id.tv_logistics:
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(this, "300", new GetJumpRole.SelectSuccess() {
                        @Override
                        public void select() {
                            GetConfig.SHOWGOODPUSH = true;
                        }
                    });
                } else {
                    DialogSwitchRole.getDialog(this, "车主", "车主");
                }
                break;
            case R.id.tv_screentone:
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(this, "400", new GetJumpRole.SelectSuccess() {
                        @Override
                        public void select() {
                            GetConfig.SHOWGOODPUSH = false;
                        }
                    });
                } else {
                    DialogSwitchRole.getDialog(this, "网点", "车主");
                }
                break;
            case R.id.iv_scan:
                // The scanner is opened in mode 2; its text returns under REQUEST_CODE_SCAN and
                // goes on to user_scan.
                CaptureActivity.navToActivity(Logi_main_activity.this, 2, REQUEST_CODE_SCAN);
                break;
            case R.id.right:
                GetConfig.SHOWGOODPUSH = false;
                // Request code 251 is handled in onActivityResult, which refreshes the badge and
                // may switch to the order tab.
                MessageActivity_.intent(this).startForResult(251);
                break;
            case R.id.tv_add_record:
                Logi_add_record_activity_.intent(this).start();
                break;
        }
    }

    /**
     * 初始化组件及事件
     */
    private void initComponents() {
        // The home tab is the only tab that sets SHOWGOODPUSH to true, and the receiver only shows
        // push dialogs while this tab is current.
        buttom_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetConfig.SHOWGOODPUSH = true;
                //android_core标识，使fragment 不被重复创建
                ll_right.setVisibility(View.VISIBLE);
                tv_add_record.setVisibility(View.GONE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                // The first click adds the fragment; later clicks only show the instance that was
                // kept, so its state survives tab switches.
                if (logi_homePage_fragment != null) {
                    transaction.show(logi_homePage_fragment);
                } else {
                    logi_homePage_fragment = new Logi_homePage_fragment_();
                    transaction.add(R.id.fl_logi_content, logi_homePage_fragment, logi_tag);
                }
                transaction.commit();
                setButton(view);
                // Always non-null at this point, because the branch above assigns the field when
                // it was missing.
                if (logi_homePage_fragment != null) {
                    logi_homePage_fragment.showImage();
                }
            }
        });


        buttom_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetConfig.SHOWGOODPUSH = false;
                // Hides the iv_tishi hint dot that unknown push types turn on, and swaps the
                // right-hand area for the add-record button, which only the order tab shows.
                iv_tishi.setVisibility(View.GONE);
                ll_right.setVisibility(View.GONE);
                tv_add_record.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                // A fragment that already exists is auto-refreshed each time it is shown again; a
                // newly created one is not refreshed here.
                if (logi_order_fragment != null) {
                    transaction.show(logi_order_fragment);
                    logi_order_fragment.pullRefreshView.audoRefresh();
                } else {
                    logi_order_fragment = new Logi_order_fragment_();
                    transaction.add(R.id.fl_logi_content, logi_order_fragment, logi_tag);
                }
                transaction.commit();
                setButton(view);
            }
        });
        buttom_zhaoche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capacity tab needs all three location permissions; without them it asks with
                // request code 20 and neither switches fragment nor calls setButton, so the
                // previous tab stays highlighted.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
                if (EasyPermissions.hasPermissions(Logi_main_activity.this, perms)) {
                    //android_core标识，使fragment 不被重复创建
                    GetConfig.SHOWGOODPUSH = false;

                    ll_right.setVisibility(View.VISIBLE);
                    tv_add_record.setVisibility(View.GONE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    hideFragments(transaction);
                    if (transportCapacityFragment != null) {
                        transaction.show(transportCapacityFragment);
                    } else {
                        transportCapacityFragment = new TransportCapacityFragment_();
                        transaction.add(R.id.fl_logi_content, transportCapacityFragment, logi_tag);
                    }
                    transaction.commit();
                    setButton(view);

                } else {
                    EasyPermissions.requestPermissions(Logi_main_activity.this, "需要开启位置权限", 20, perms);
                }
            }
        });
        buttom_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetConfig.SHOWGOODPUSH = false;

                //android_core标识，使fragment 不被重复创建
                ll_right.setVisibility(View.VISIBLE);
                tv_add_record.setVisibility(View.GONE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (lgstOrderTrackFragmentWebView != null) {
                    transaction.show(lgstOrderTrackFragmentWebView);
                } else {
                    lgstOrderTrackFragmentWebView = new LgstOrderTrackFragmentWebView_();
                    transaction.add(R.id.fl_logi_content, lgstOrderTrackFragmentWebView, logi_tag);
                }
                transaction.commit();
                setButton(view);
            }
        });
        buttom_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                GetConfig.SHOWGOODPUSH = false;
                //android_core标识，使fragment 不被重复创建
                ll_right.setVisibility(View.VISIBLE);
                tv_add_record.setVisibility(View.GONE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                if (logi_menu_fragment != null) {
                    transaction.show(logi_menu_fragment);
                } else {
                    logi_menu_fragment = new Cons_menu_new_fragment_();
                    transaction.add(R.id.fl_logi_content, logi_menu_fragment, logi_tag);
                }
                transaction.commit();
                setButton(view);
            }
        });

        // 设置默认首页
        buttom_shouye.performClick();
    }

    /**
     * Resets all five tabs and hides the three title icons, then highlights v and shows only that
     * tab's extras: the role switcher and, when getIm_status is "1", the message icon on home, the
     * scan icon on order, and settings on mine.
     */
    private void setButton(View v) {
        buttom_shouye.setSelected(false);
        buttom_order.setSelected(false);
        buttom_zhaoche.setSelected(false);
        buttom_genzong.setSelected(false);
        buttom_wode.setSelected(false);
        tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_car.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));

        v.setSelected(true);

        iv_im_message.setVisibility(View.GONE);
        iv_scan.setVisibility(View.GONE);
        iv_setting.setVisibility(View.GONE);

        if (v == buttom_shouye) {
            ll_switch_role.setVisibility(View.VISIBLE);
            tv_title.setText("e椰城");
            tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            // getIm_status is compared by calling equals on it, so the user bean must carry a
            // non-null status.
            if (MyApplication.userBean.getIm_status().equals("1")) {
                iv_im_message.setVisibility(View.VISIBLE);
            }
        } else if (v == buttom_order) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("运单");
            tv_bottom_order.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_scan.setVisibility(View.VISIBLE);
        } else if (v == buttom_zhaoche) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("运力");
            tv_bottom_car.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_genzong) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("跟踪");
            tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_wode) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("我的");
            tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
            iv_setting.setVisibility(View.VISIBLE);
        }
        currentButton = v;
    }

    /**
     * Hides every fragment created so far; each caller then shows or adds one, which leaves
     * exactly one fragment visible per transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (logi_homePage_fragment != null) {
            transaction.hide(logi_homePage_fragment);
        }
        if (logi_order_fragment != null) {
            transaction.hide(logi_order_fragment);
        }
        if (transportCapacityFragment != null) {
            transaction.hide(transportCapacityFragment);
        }
        if (lgstOrderTrackFragmentWebView != null) {
            transaction.hide(lgstOrderTrackFragmentWebView);
        }
        if (logi_menu_fragment != null) {
            transaction.hide(logi_menu_fragment);
        }
    }

    /**
     * The badge is refreshed on every call, but location start-up and the app update check run
     * only while GetConfig.INITUMENG is 0, and setting it to 1 stops them on later launches of
     * this screen in the same process.
     */
    public void initConig() {
        //消息通知
        initMeassgeUnReadNum();

        if (GetConfig.INITUMENG == 0) {
            //启动定位
            if (GetLocation.locationManager == null) {
                GetLocation.initLocation(this);
            }
            //版本更新
            PublicDataUtil publicDataUtil = new PublicDataUtil();
            publicDataUtil.updateApp(this);
            GetConfig.INITUMENG = 1;
        }
    }

    /**
     * Dispatches on request code; apart from the three constants, the numeric codes are matched
     * literally and each decides which list to reload or which tab to select.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode: " + requestCode);
        Log.e(TAG, "resultCode: " + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                // The intent is read only on RESULT_OK, so a cancelled scan does nothing.
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    Log.e(TAG, "onActivityResult: " + result);
                    user_scan(result);
                }
                break;
            case REQUEST_CODE_ORDER_DETAIL:
                if (resultCode == RESULT_OK) {
                    // refresh order list
                    logi_order_fragment.initList(true);
                }
                break;
            case REQUEST_CODE_SCAN_RESULT:
                // refresh order list
                if (logi_order_fragment != null) {
                    logi_order_fragment.initList(true);
                }
                break;
            // SHOWGOODPUSH turns on for any result; only result code 10 also switches to the order
            // tab.
            case 201://重新加载运单页面
                GetConfig.SHOWGOODPUSH = true;
                if (resultCode == 10) {
                    buttom_order.performClick();
                }
                break;
            // Both branches reload the order list, so the result code has no effect here.
            case 202://重新加载运单列表
                if (resultCode == 10) {
                    logi_order_fragment.initList(true);
                } else {
                    logi_order_fragment.initList(true);
                }
                break;
            case 203://重新加载运力列表
                if (resultCode == 10) {
                    transportCapacityFragment.initList(true);
                }
                break;
            // Reloads the order list for RESULT_OK or the custom result code 30.
            case 261:
                if (resultCode == RESULT_OK || resultCode == 30) {
                    logi_order_fragment.initList(true);
                }
                break;
            // 212 is the request code the broadcast receiver uses when opening
            // Comm_tongzhi_activity_; result 10 switches to the order tab.
            case 212:
                if (resultCode == 10) {
                    buttom_order.performClick();
                }
                break;
            case 241:
                logi_menu_fragment.initUserView();
                break;
            // Result 20 reloads the order list if it exists, then switches to the order tab, which
            // also auto-refreshes an existing fragment.
            case 211:
                if (resultCode == 20) {
                    if (logi_order_fragment != null) {
                        logi_order_fragment.initList(true);
                    }
                    buttom_order.performClick();
                }
                break;
            // Returning from MessageActivity_ always turns SHOWGOODPUSH back on and recounts
            // unread messages; result 20 also moves to the order tab.
            case 251:
                GetConfig.SHOWGOODPUSH = true;
                initMeassgeUnReadNum();
                if (resultCode == 20) {
                    if (logi_order_fragment != null) {
                        logi_order_fragment.initList(true);
                    }
                    buttom_order.performClick();
                }
                break;
        }
    }

    /**
     * Registered in init and unregistered in onDestroy; the logging reads logi_homePage_fragment,
     * which init has always created before registration.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            android.util.Log.wtf("logi_main_activity", "isHidden===" + logi_homePage_fragment.isHidden());
            android.util.Log.wtf("logi_main_activity", "isVisible===" + logi_homePage_fragment.isVisible());
            android.util.Log.wtf("logi_main_activity", "currentButton != null: " + (currentButton != null));
            android.util.Log.wtf("logi_main_activity", " currentButton == buttom_shouye: " + (currentButton == buttom_shouye));
            android.util.Log.wtf("logi_main_activity", " isShow: " + isShow);
            // A broadcast without notifBean is treated as "audit", so the push branches below only
            // run with a non-null notifBean.
            NotifBean notifBean = (NotifBean) intent.getSerializableExtra("notifBean");
            //消息数量
            initMeassgeUnReadNum();
            String push_type;
            if (notifBean != null) {
                push_type = notifBean.getPushType();
            } else {
                push_type = "audit";
            }
            // A goods or small-express push opens the notification screen only if its message id
            // is set and differs from messgeId_, the home tab is current, this screen is resumed
            // and Comm_tongzhi_activity.isOpen is 0; for example, the same push on the order tab
            // only refreshes the badge.
            if (push_type.equals("goods_push") || push_type.equals("small_express_push")) {
                //弹框
                if (notifBean.getMessageid() != null && !messgeId_.equals(notifBean.getMessageid())) {
                    if (currentButton != null) {
                        if (currentButton == buttom_shouye) {
                            if (isShow && Comm_tongzhi_activity.isOpen == 0) {
                                Intent intent_ = new Intent(Logi_main_activity.this, Comm_tongzhi_activity_.class);
                                intent_.putExtra("notifBean", notifBean);
                                Logi_main_activity.this.startActivityForResult(intent_, 212);
                            }
                        }
                    }
                }
            } else if (push_type.equals("audit")) {
                // An audit broadcast logs in again with the stored credentials, replacing the
                // cached user; a "ticket" push does nothing beyond the badge refresh above.
                login();
            } else if (push_type.equals("ticket")) {
            } else {
                // Any other push type turns on the hint dot, which stays until the order tab is
                // opened.
                iv_tishi.setVisibility(View.VISIBLE);
            }
        }
    };

    /*
     * 初始化角色
     * */
    public void initSelectRole() {
        // Without a cached user the launch intent is started and the process ends, so the lookup
        // below always has a user bean.
        if (MyApplication.userBean == null) {
            restartApplication();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Shows the label of the menu entry whose id equals the selected id; if several match, the
        // last one wins, and if none match, tv_jiaose keeps its layout text.
        String selectMenuId = MyApplication.userBean.getSelectMenuId();
        List<MenulistBean> list = MyApplication.userBean.getMenu_list();
        for (int i = 0; i < list.size(); i++) {
            if (selectMenuId.equals(list.get(i).getId())) {
                tv_jiaose.setText(list.get(i).getLabel());
            }
        }
    }

    private void restartApplication() {
        // Starts this package's launch intent with FLAG_ACTIVITY_CLEAR_TOP before the caller ends
        // the process.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void login() {
        // The device identifier is ANDROID_ID with the prefix "hk/".
        String imei = "hk/" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final UserDao s = GetService.getRestClient(UserDao.class);
        final String mobile = MyApplication.userBean.getAccount();
        final String passoword = MyApplication.userBean.getPwd();
        // Logs in again using the account and password kept on the current user bean, since the
        // broadcast gives no credentials.
        Call<LoginResultBean> call = s.login(imei, "96", mobile, passoword, "0");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> response__, Response<T> response) {
                LoginResultBean loginResultBean = (LoginResultBean) response.body();
                // On error code 0 the new bean gets the old account and password, is saved to
                // preferences and replaces MyApplication.userBean, and its selected menu is reset
                // to the first menu entry, so menu_list must not be empty; any other code only
                // shows the server message.
                if (loginResultBean.getErrorCode() == 0) {
                    UserBean userBean = loginResultBean.getData();
                    userBean.setAccount(mobile);
                    userBean.setPwd(passoword);
                    SharedPreferencesUtil.setUserInfo(Logi_main_activity.this, userBean);
                    MyApplication.userBean = userBean;
                    MyApplication.userBean.setSelectMenuId(userBean.getMenu_list().get(0).getId());
                } else {
                    GetToastUtil.getToads(getApplicationContext(), loginResultBean.getMessage());
                }
            }

            // A network failure is ignored, leaving the previous user bean in place.
            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    /**
     * Creates the badge once, anchored on the right view at position 2, then lets PublicDataUtil
     * fill in the unread count on every call.
     */
    private void initMeassgeUnReadNum() {
        if (badge == null) {
            badge = new BadgeView(this, right);
            badge.setBadgePosition(2);
        }
        PublicDataUtil.getUnReadNum(this, badge);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as foreground so the receiver may open the notification screen again.
        isShow = true;
        Log.e(TAG, "isShow: " + isShow);
        if (logi_homePage_fragment != null) {
            Log.e(TAG, "  hidden" + logi_homePage_fragment.hidden);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the receiver from launching the notification screen while another screen covers
        // this one.
        isShow = false;
        Log.e(TAG, "isShow: " + isShow);
        if (logi_homePage_fragment != null) {
            Log.e(TAG, "  hidden" + logi_homePage_fragment.hidden);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in init so the
        // receiver stops getting broadcasts once this screen is gone.
        unregisterBroadcast(this, broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Sends the scanned text with the role code "300" and the current coordinates, and requires
     * location permission; without it, permission is requested with code 20 and the scan is
     * dropped.
     */
    private void user_scan(String str) {
        final OrderDao s = GetService.getRestClient(OrderDao.class);

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            final String scanResult = str;
            // The request is built inside the location callback, so it is only sent once a
            // position is available.
            GetLocation.invokeByLocation(this, (PositionBean positionBean) -> {
                Call<ScanBean> getScanBean = s.scan_order(scanResult, "300", positionBean.getLongitude(), positionBean.getLatitude());
                new RestServiceImpl().post(null, null, getScanBean, new CallBackService() {
                    @Override
                    public <T> void onResponse(Call<T> response__, Response<T> response) {
                        ScanBean scanBean = (ScanBean) response.body();
                        // A successful scan opens the result screen under REQUEST_CODE_SCAN_RESULT
                        // so that returning reloads the order list; a failed scan opens it without
                        // a request code, so nothing is reloaded.
                        if (scanBean.getErrorCode() == 0) {
                            ScanResultActivity.navToActivity(Logi_main_activity.this, scanBean.getMessage(), scanResult, 2, REQUEST_CODE_SCAN_RESULT);
                        } else {
                            ScanResultActivity.navToActivity(Logi_main_activity.this, scanBean.getMessage(), scanResult, 2);
                        }
                    }

                    @Override
                    public <T> void onFailure(Call<T> call, Throwable t) {
                        // A transport failure only shows the exception message as a toast.
                        GetToastUtil.getToads(getApplicationContext(), t.getMessage());
                    }
                });
            });
        } else {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 20, perms);
        }
    }

    static BroadcastReceiver broadcastReceiver_;
    static String messgeId_ = "";
}
