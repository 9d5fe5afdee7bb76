package com.lanvenix.org.hk_app_android.eyecheng.screentone.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.readystatesoftware.viewbadger.BadgeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanvenix.org.hk_app_android.R;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.BaseFragment;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.message.MessageActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.setting.SettingActivity_;
import com.lanvenix.org.hk_app_android.eyecheng.common.activitys.webview.BridgeWebViewActivity;
import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.NotifBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.DataImageBean;
import com.lanvenix.org.hk_app_android.eyecheng.common.bean.showImage.ShowImageBean;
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
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.activitys.Cons_menu_new_fragment_;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.ShowImageDao;
import com.lanvenix.org.hk_app_android.eyecheng.consignor.dao.function.SelectRoleFunDao;
import com.lanvenix.org.hk_app_android.eyecheng.user.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.act_screentone_main)
public class Scre_main_activity extends BaseFragment {
    public static String scre_tag = "scre_main_activity";
    @ViewById
    Banner iil_cons_viewPager;
    @ViewById
    ImageButton
            buttom_shouye,
            buttom_order,
            buttom_zhaoche,
            buttom_genzong,
            buttom_wode;
    private View currentButton;
    Scre_homePage_fragment scre_homePage_fragment;
    Scre_daiTi_fragment scre_daiTi_fragment;
    Scre_his_fragment scre_his_fragment;
    Scre_follower_fragment scre_follower_fragment;
    Cons_menu_new_fragment scre_menu_fragment;
    @ViewById
    ImageView right;
    @ViewById
    TextView tv_title;
    @ViewById
    RelativeLayout
            rl_xiaoxitishi;
    @ViewById
    TextView
            tv_bottom_home,
            tv_bottom_wait_receive,
            tv_bottom_received,
            tv_bottom_track,
            tv_bottom_mine,
            tv_jiaose;
    @ViewById
    ImageView
            iv_setting,
            iv_daishou_tishi,
            iv_daiti_tishi;
    @ViewById
    LinearLayout
            ll_jiaose;

    @ViewById
    LinearLayout ll_switch_role;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initMeassgeUnReadNum();
            //判断推送类型
            String pushType = "audit";
            NotifBean notifBean = (NotifBean) intent.getSerializableExtra("notifBean");
            if (null != notifBean) {
                pushType = notifBean.getPushType();
            }
            if (pushType.equals("audit")) {
                login();
            } else if (pushType.equals("ticket")) {//新开票
            } else if (pushType.equals("wangdianshouhuo")) {//网点待收货
                iv_daishou_tishi.setVisibility(View.VISIBLE);
            } else if (pushType.equals("wangdiandaiti")) {//网点代提
                iv_daiti_tishi.setVisibility(View.VISIBLE);
            }
        }
    };

    @AfterViews
    void init() {
        initSelectRole();
        showImage();
        initComponents();
        initConig();
        registerBroadcast(this, broadcastReceiver, scre_tag);
    }

    @Click({
            R.id.tv_consignor,
            R.id.tv_logistics,
            R.id.tv_screentone,
            R.id.right,
            R.id.iv_setting,
            R.id.ll_jiaose,
            R.id.rl_xiaoxitishi
    })
    void click(View view){
        SharedPreferences kv = getSharedPreferences("isSwitchRoleAlert", 0);
        boolean isSwitchRoleAlert = kv.getBoolean("isSwitchRoleAlert", false);
        switch (view.getId()) {
            case R.id.tv_consignor://切换成“货主”且显示已经切换成功
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(Scre_main_activity.this, "100");
                }else {
                    DialogSwitchRole.getDialog(Scre_main_activity.this, "货主", "网点");
                }
                break;
            case R.id.tv_logistics: //切换成“物流”且显示已经切换成功
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(Scre_main_activity.this, "300", new GetJumpRole.SelectSuccess() {
                        @Override
                        public void select() {
                            //同时设置物流显示物流推送信息
                            GetConfig.SHOWGOODPUSH = true;
                        }
                    });
                }else {
                    DialogSwitchRole.getDialog(Scre_main_activity.this, "车主", "网点");
                }
                break;
            case R.id.tv_screentone://切换成“网点”且显示已经切换成功
                if (isSwitchRoleAlert) {
                    new GetJumpRole().jump(Scre_main_activity.this, "400");
                }else {
                    DialogSwitchRole.getDialog(Scre_main_activity.this, "网点", "网点");
                }
                break;
            case R.id.right:
                //消息
                MessageActivity_.intent(this)
                        .startForResult(151);
                break;
            case R.id.iv_setting:
                //设置
                SettingActivity_.intent(this)
                        .start();
                break;
            case R.id.ll_jiaose:
                new GetDialogUtil().DialogResult_SelectRole(Scre_main_activity.this, tv_jiaose, new SelectRoleFunDao() {
                    @Override
                    public void select(int position) {
                            }
                        });
                break;
        }
    }

    private void initComponents() {
        buttom_shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_daishou_tishi.setVisibility(View.GONE);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (scre_homePage_fragment != null) {
                    transaction.show(scre_homePage_fragment);
                } else {
                    scre_homePage_fragment = new Scre_homePage_fragment_();
                    transaction.add(R.id.fl_scre_content, scre_homePage_fragment, scre_tag);
                }
                transaction.commit();
                setButton(v);
                showImage();
            }
        });

        buttom_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_daiti_tishi.setVisibility(View.GONE);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (scre_daiTi_fragment != null) {
                    transaction.show(scre_daiTi_fragment);
                } else {
                    scre_daiTi_fragment = new Scre_daiTi_fragment_();
                    transaction.add(R.id.fl_scre_content, scre_daiTi_fragment, scre_tag);
                }
                transaction.commit();
                setButton(v);
                showImage();
            }
        });
        buttom_zhaoche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (scre_his_fragment != null) {
                    transaction.show(scre_his_fragment);
                } else {
                    scre_his_fragment = new Scre_his_fragment_();
                    transaction.add(R.id.fl_scre_content, scre_his_fragment, scre_tag);
                }
                transaction.commit();
                setButton(v);
                showImage();
            }
        });
        buttom_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (scre_follower_fragment != null) {
                    transaction.show(scre_follower_fragment);
                } else {
                    scre_follower_fragment = new Scre_follower_fragment_();
                    transaction.add(R.id.fl_scre_wai, scre_follower_fragment, scre_tag);
                }
                transaction.commit();
                setButton(v);
                showImage();
            }
        });

        buttom_wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideFragments(transaction);
                if (scre_menu_fragment != null) {
                    transaction.show(scre_menu_fragment);
                } else {
                    scre_menu_fragment = new Cons_menu_new_fragment_();
                    transaction.add(R.id.fl_scre_wai, scre_menu_fragment, scre_tag);
                }
                transaction.commit();
                setButton(v);
                showImage();
            }
        });
        buttom_shouye.performClick();
    }

    private void setButton(View v) {
        buttom_shouye.setSelected(false);
        buttom_order.setSelected(false);
        buttom_zhaoche.setSelected(false);
        buttom_genzong.setSelected(false);
        buttom_wode.setSelected(false);
        tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_wait_receive.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_received.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_track.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        tv_bottom_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_normal));
        iv_setting.setVisibility(View.GONE);

        v.setSelected(true);
        if (v == buttom_shouye) {
            ll_switch_role.setVisibility(View.VISIBLE);
            tv_title.setText("e椰城");
            tv_bottom_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_order) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("待提");
            tv_bottom_wait_receive.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
        } else if (v == buttom_zhaoche) {
            ll_switch_role.setVisibility(View.GONE);
            tv_title.setText("已提");
            tv_bottom_received.setTextColor(ContextCompat.getColor(this, R.color.bottom_font_selected));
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

    private void hideFragments(FragmentTransaction t) {
        if (scre_homePage_fragment != null) {
            t.hide(scre_homePage_fragment);
        }
        if (scre_daiTi_fragment != null) {
            t.hide(scre_daiTi_fragment);
        }
        if (scre_his_fragment != null) {
            t.hide(scre_his_fragment);
        }
        if (scre_follower_fragment != null) {
            t.hide(scre_follower_fragment);
        }
        if (scre_menu_fragment != null) {
            t.hide(scre_menu_fragment);
        }
    }

    public void initConig() {
        if (GetConfig.INITUMENG == 0) {
            initMeassgeUnReadNum();
            new PublicDataUtil().updateApp(this);

            GetConfig.INITUMENG = 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 141:
                scre_menu_fragment.initUserView();
                break;
            case 151:
                initMeassgeUnReadNum();
                break;
        }
    }
    public void initSelectRole() {
        if (MyApplication.userBean == null) {
            restartApplication();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else {
            String selectMenuId = MyApplication.userBean.getSelectMenuId();
            List<MenulistBean> menulist = MyApplication.userBean.getMenu_list();
            for (int i = 0; i < menulist.size(); i++) {
                if (selectMenuId.equals(menulist.get(i).getId())) {
                    tv_jiaose.setText(menulist.get(i).getLabel());
            }
        }
    }
}

    /**
     * 重新启动app
     */
    private void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


 /**
     * 显示轮播图片，获取图片
     */
public void showImage() {
    String roleId = MyApplication.userBean.getMenu_list().get(0).getRole_id();
    Call<ShowImageBean> call = GetService.getRestClient(ShowImageDao.class).get_propaganda_image(roleId);
    new RestServiceImpl().post(null, null, call, new CallBackService() {
        @Override
        public <T> void onResponse(Call<T> call, Response<T> ret) {
            ShowImageBean bean = (ShowImageBean) ret.body();
            if (bean.getErrorCode() == 0) {
                List<DataImageBean> mainViewImgs = bean.getData();
                initViewImgs(mainViewImgs);
            } else {
                GetToastUtil.getToads(BMapManager.getContext(), bean.getMessage());
            }
        }
        @Override
        public <T> void onFailure(Call<T> call, Throwable t) {
            GetToastUtil.getToads(BMapManager.getContext(), t.getMessage());
        }
    });
}

    /**
     * 设置轮播图片
     */
    private View initViewImgs(List<DataImageBean> mainViewImgs) {
        if (isDestroyed()) {
            return null;
        }
        //获取轮播图片url是为了方便使用glide；

        List<String> imageUrls = new ArrayList<>();
        for (DataImageBean bean:mainViewImgs ) {
            imageUrls.add(bean.getImage_url());
        }

        //设置图片加载器
        iil_cons_viewPager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        //设置图片集合
        iil_cons_viewPager.setImages(imageUrls);

        //banner设置方法全部调用完毕时最后调用
        iil_cons_viewPager.start();

        //条目点击监听事件
        iil_cons_viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BridgeWebViewActivity.toIntent(Scre_main_activity.this, mainViewImgs.get(position).getType(), mainViewImgs.get(position).getTo_url());
            }
        });
        return iil_cons_viewPager;
    }




    public void login() {
        //设备信息
        String device = "hk/" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        //获取授权
        UserDao loginDao = GetService.getRestClient(UserDao.class);
        String account = MyApplication.userBean.getAccount();
        String pwd = MyApplication.userBean.getPwd();
        Call<LoginResultBean> call = loginDao.login(device, "96", account, pwd, "0");
        new RestServiceImpl().post(null, null, call, new CallBackService() {
            @Override
            public <T> void onResponse(Call<T> call, Response<T> ret) {
                LoginResultBean result = (LoginResultBean) ret.body();
                if (result.getErrorCode() == 0) {
                    UserBean resultInfo = result.getData();
                    resultInfo.setAccount(account);
                    resultInfo.setPwd(pwd);

                    SharedPreferencesUtil.setUserInfo(Scre_main_activity.this, resultInfo);
                    MyApplication.userBean = resultInfo;
                    MyApplication.userBean.setSelectMenuId(resultInfo.getMenu_list().get(0).getId());
                } else {
                    GetToastUtil.getToads(getApplicationContext(), result.getMessage());
                }
            }

            @Override
            public <T> void onFailure(Call<T> call, Throwable t) {}
        });
    }

    BadgeView badge = null;

    private void initMeassgeUnReadNum() {
        if (badge == null) {
            badge = new BadgeView(this, right);
            badge.setBadgePosition(2);
        }
        PublicDataUtil.getUnReadNum(this, badge);
    }

    //再按一次退出

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听有没有按返回键
            exit();// 执行退出操作
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {	// 如果两次按键时间差大于2秒，则不退出
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();	// 将当前时间赋值给exitTime
        } else {
            PublicDataUtil.clearDevice(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast(this, broadcastReceiver);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showImage();
    }

}
